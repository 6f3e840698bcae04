/*
 * Converts FeedAdModel to and from any kotlinx.serialization format through a descriptor of three
 * optional elements. Element indices 0, 1 and 2 tie together the descriptor, childSerializers,
 * deserialize and serialize. Decoding fills locals, records in a bit mask which elements were
 * present, and then builds the model from them. Encoding writes an element only when the encoder
 * asks for defaults or the value differs from its default. The file-level suppression lets the
 * file refer to declarations under kotlinx.serialization.internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * 信息流广告模型的序列化器
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FeedAdModelSerializer : GeneratedSerializer<FeedAdModel> {

    /**
     * The order of the addElement calls fixes the index each field is read and written under, and
     * marking every element optional lets the input omit any of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.FeedAdModel", this, 3).apply {
            addElement("isEnable", true)
            addElement("csjAdId", true)
            addElement("gdtAdId", true)
        }

    /**
     * Must list one serializer per descriptor element, in the same index order: Boolean for
     * isEnable, then nullable String for the two ad IDs.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): FeedAdModel = decoder.decodeStructure(descriptor) {
        var isEnable = false
        var csjAdId: String? = null
        var gdtAdId: String? = null
        // Bit i is set once element i has been read. For input {"csjAdId":"x"} the mask ends as
        // 0b010, so isEnable falls back to false and gdtAdId to null.
        var iBitField = 0

        // Formats that report sequential decoding supply every element in index order, so all
        // three are read directly and all three bits are set.
        if (decodeSequentially()) {
            isEnable = decodeBooleanElement(descriptor, 0)
            csjAdId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            gdtAdId = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            iBitField = 0b111
        } else {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        isEnable = decodeBooleanElement(descriptor, 0)
                        iBitField = iBitField or (1 shl 0)
                    }

                    1 -> {
                        // The current value is passed as the previous one, so a key repeated in
                        // the input leaves the last string read.
                        csjAdId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), csjAdId)
                        iBitField = iBitField or (1 shl 1)
                    }

                    2 -> {
                        gdtAdId = decodeNullableSerializableElement(descriptor, 2, String.serializer(), gdtAdId)
                        iBitField = iBitField or (1 shl 2)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Arguments are positional and the fallbacks repeat FeedAdModel's defaults, so reordering
        // its fields or changing a default needs the same change here.
        FeedAdModel(
            if (iBitField and (1 shl 0) == 0) false else isEnable,
            if (iBitField and (1 shl 1) == 0) null else csjAdId,
            if (iBitField and (1 shl 2) == 0) null else gdtAdId
        )
    }

    override fun serialize(encoder: Encoder, value: FeedAdModel) {
        encoder.encodeStructure(descriptor) {
            // With defaults not encoded, FeedAdModel(false, "a", null) writes only csjAdId, and
            // decoding that output restores the same value through the fallbacks above.
            if (shouldEncodeElementDefault(descriptor, 0) || value.isEnable)
                encodeBooleanElement(descriptor, 0, value.isEnable)
            if (shouldEncodeElementDefault(descriptor, 1) || value.csjAdId != null)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.csjAdId)
            if (shouldEncodeElementDefault(descriptor, 2) || value.gdtAdId != null)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.gdtAdId)
        }
    }
}
