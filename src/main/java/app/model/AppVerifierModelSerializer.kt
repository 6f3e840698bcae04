/*
 * Converts AppVerifierModel to and from any kotlinx.serialization format as seven optional
 * elements in a fixed index order. The descriptor sets names and indices 0 to 6. childSerializers
 * gives one serializer per index in that same order, and deserialize and serialize address each
 * element by that index, so all of them must change together. Decoding starts from default values
 * and overwrites only what the input holds. Encoding omits a field that holds its default unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AppVerifierModelSerializer : GeneratedSerializer<AppVerifierModel> {
    /**
     * Every element is optional and the decoding loop checks for none, so any subset of keys,
     * including an empty structure, decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AppVerifierModel", this, 7).apply {
        addElement("isSuccess", isOptional = true)
        addElement("packageName", isOptional = true)
        addElement("messageTitle", isOptional = true)
        addElement("message", isOptional = true)
        addElement("isShowMessage", isOptional = true)
        addElement("toMarket", isOptional = true)
        addElement("isFinish", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 2 uses a nullable string serializer, matching the nullable messageTitle; the
        // other six are non-null.
        return arrayOf(BooleanSerializer, StringSerializer, StringSerializer.nullable, StringSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): AppVerifierModel {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // isSuccess defaults to true when absent
        var isSuccess = true
        // These starting values stand in for any element the input leaves out, and serialize
        // compares against the same values to decide what to skip, so a change here must be
        // mirrored there.
        var packageName = ""
        var messageTitle: String? = null
        var message = ""
        var isShowMessage = false
        var toMarket = false
        var isFinish = false
        var decodeElementIndex: Int
        // Bit i records that element i was read; for example, reading only isSuccess and message
        // gives 1 or 8 = 9.
        var bitMask0 = 0

        // A format that reports sequential decoding supplies every element in descriptor order, so
        // each is read directly by its index with no lookup loop, and the mask becomes 127, all
        // seven bits set.
        if (beginStructure.decodeSequentially()) {
            isSuccess = beginStructure.decodeBooleanElement(descriptor, 0)
            packageName = beginStructure.decodeStringElement(descriptor, 1)
            messageTitle = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null as String?)
            message = beginStructure.decodeStringElement(descriptor, 3)
            isShowMessage = beginStructure.decodeBooleanElement(descriptor, 4)
            toMarket = beginStructure.decodeBooleanElement(descriptor, 5)
            isFinish = beginStructure.decodeBooleanElement(descriptor, 6)
            bitMask0 = 127
        } else {
            var loop = true
            while (loop) {
                // The decoder returns the next element's index in whatever order the input lists
                // them, or DECODE_DONE once the structure is exhausted.
                decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    CompositeDecoder.DECODE_DONE -> loop = false

                    0 -> {
                        isSuccess = beginStructure.decodeBooleanElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        packageName = beginStructure.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }

                    2 -> {
                        // The current value is passed as the previous value, so a repeated key is
                        // decoded again over what was read before.
                        messageTitle = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, messageTitle)
                        bitMask0 = bitMask0 or 4
                    }

                    3 -> {
                        message = beginStructure.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }

                    4 -> {
                        isShowMessage = beginStructure.decodeBooleanElement(descriptor, 4)
                        bitMask0 = bitMask0 or 16
                    }

                    5 -> {
                        toMarket = beginStructure.decodeBooleanElement(descriptor, 5)
                        bitMask0 = bitMask0 or 32
                    }

                    6 -> {
                        isFinish = beginStructure.decodeBooleanElement(descriptor, 6)
                        bitMask0 = bitMask0 or 64
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Closes the structure opened above, after every element read and before the model is
        // built from the locals.
        beginStructure.endStructure(descriptor)
        return AppVerifierModel(isSuccess, packageName, messageTitle, message, isShowMessage, toMarket, isFinish)
    }

    override fun serialize(encoder: Encoder, value: AppVerifierModel) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Each element is written only when the format wants defaults or the value differs from
        // its default; isSuccess defaults to true, so true is left out and false is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !value.isSuccess) {
            beginStructure.encodeBooleanElement(descriptor, 0, value.isSuccess)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.packageName != "") {
            beginStructure.encodeStringElement(descriptor, 1, value.packageName)
        }
        // A null messageTitle is left out unless defaults are encoded, in which case the null goes
        // through the nullable path.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.messageTitle != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.messageTitle)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.message != "") {
            beginStructure.encodeStringElement(descriptor, 3, value.message)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.isShowMessage) {
            beginStructure.encodeBooleanElement(descriptor, 4, value.isShowMessage)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.toMarket) {
            beginStructure.encodeBooleanElement(descriptor, 5, value.toMarket)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.isFinish) {
            beginStructure.encodeBooleanElement(descriptor, 6, value.isFinish)
        }
        beginStructure.endStructure(descriptor)
    }
}
