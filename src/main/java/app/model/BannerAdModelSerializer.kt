/*
 * Converts BannerAdModel to and from kotlinx.serialization formats as five indexed elements, of
 * which only size, at index 3, is required. The descriptor, childSerializers, deserialize and
 * serialize all rely on that same index order. Decoding fills absent optional elements with
 * defaults and records the indices it saw in a bit mask. After endStructure it fails if size never
 * arrived. Encoding always writes size and skips the other fields while they hold their defaults,
 * unless the format encodes defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object BannerAdModelSerializer : GeneratedSerializer<BannerAdModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.BannerAdModel", this, 5).apply {
        addElement("isEnable", isOptional = true)
        addElement("csjAdId", isOptional = true)
        addElement("gdtAdId", isOptional = true)
        // The only non-optional element; it pairs with the mask check in deserialize that rejects
        // input lacking it.
        addElement("size", isOptional = false)
        addElement("carouselInterval", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both ad ID slots take nullable strings, while size is a plain string and
        // carouselInterval an Int.
        return arrayOf(BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): BannerAdModel {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var isEnable = false
        var csjAdId: String? = null
        var gdtAdId: String? = null
        var size = ""
        // Left unassigned because each branch sets it: the sequential path reads it from input,
        // the loop path starts it at 15000.
        var carouselInterval: Int
        var decodeElementIndex: Int
        var bitMask0 = 0

        if (beginStructure.decodeSequentially()) {
            isEnable = beginStructure.decodeBooleanElement(descriptor, 0)
            csjAdId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null as String?)
            gdtAdId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null as String?)
            size = beginStructure.decodeStringElement(descriptor, 3)
            carouselInterval = beginStructure.decodeIntElement(descriptor, 4)
            // All five bits, 1+2+4+8+16 = 31, since a sequential format supplies every element.
            bitMask0 = 31
        } else {
            // Matches the value serialize treats as the default, so an interval left out when
            // encoding comes back as 15000.
            carouselInterval = 15000
            var loop = true
            while (loop) {
                decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        isEnable = beginStructure.decodeBooleanElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        csjAdId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, csjAdId)
                        bitMask0 = bitMask0 or 2
                    }

                    2 -> {
                        gdtAdId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, gdtAdId)
                        bitMask0 = bitMask0 or 4
                    }

                    3 -> {
                        size = beginStructure.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }

                    4 -> {
                        carouselInterval = beginStructure.decodeIntElement(descriptor, 4)
                        bitMask0 = bitMask0 or 16
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // "size" is required
        if ((bitMask0 and 8) != 8) {
            // Example: input with only isEnable and csjAdId leaves the mask at 1 or 2 = 3, and 3
            // and 8 is 0, so decoding fails here.
            throwMissingFieldException(bitMask0, 8, descriptor)
        }
        return BannerAdModel(isEnable, csjAdId, gdtAdId, size, carouselInterval)
    }

    override fun serialize(encoder: Encoder, value: BannerAdModel) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.isEnable) {
            beginStructure.encodeBooleanElement(descriptor, 0, value.isEnable)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.csjAdId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.csjAdId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.gdtAdId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.gdtAdId)
        }
        // Written unconditionally because a reader has no default for size and would fail without
        // it.
        beginStructure.encodeStringElement(descriptor, 3, value.size)
        // An interval of 15000 is dropped unless defaults are encoded; 20000 would be written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.carouselInterval != 15000) {
            beginStructure.encodeIntElement(descriptor, 4, value.carouselInterval)
        }
        beginStructure.endStructure(descriptor)
    }
}
