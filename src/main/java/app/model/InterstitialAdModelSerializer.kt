/*
 * Converts InterstitialAdModel to and from kotlinx.serialization formats by hand. The descriptor
 * fixes six optional elements at indices 0 to 5, and childSerializers, deserialize and serialize
 * all address fields by those indices, so their order must stay aligned. Decoding starts from the
 * data class defaults and overwrites whatever the input supplies. Encoding leaves out values equal
 * to those defaults unless the encoder asks for defaults, so a model encoded and then decoded
 * comes back equal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object InterstitialAdModelSerializer : GeneratedSerializer<InterstitialAdModel> {
    /**
     * Every element is optional, so input missing any key still decodes; the three ids use the
     * nullable String descriptor and the other three use the plain Boolean descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.belvinex.shared.data.model.InterstitialAdModel") {
        element(elementName = "isEnable", descriptor = Boolean.serializer().descriptor, isOptional = true)
        element(elementName = "csjAdId", descriptor = String.serializer().nullable.descriptor, isOptional = true)
        element(elementName = "gdtAdId", descriptor = String.serializer().nullable.descriptor, isOptional = true)
        element(elementName = "gdtFull", descriptor = Boolean.serializer().descriptor, isOptional = true)
        element(elementName = "baiduAdId", descriptor = String.serializer().nullable.descriptor, isOptional = true)
        element(elementName = "baiduFullVideo", descriptor = Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * Entry i is the serializer for descriptor element i, so changing one list without the other
     * mismatches types by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): InterstitialAdModel {
        val c = decoder.beginStructure(descriptor)
        // These starting values repeat the data class defaults, including gdtFull = true, so a key
        // absent from the input yields the constructor default.
        var isEnable = false
        var index = 0
        var csjAdId: String? = null
        var gdtAdId: String? = null
        var gdtFull = true
        var baiduAdId: String? = null
        var baiduFullVideo = false

        // When the decoder says elements arrive in declaration order, all six are read straight
        // through without asking for indices.
        if (c.decodeSequentially()) {
            isEnable = c.decodeBooleanElement(descriptor, 0)
            csjAdId = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            gdtAdId = c.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            gdtFull = c.decodeBooleanElement(descriptor, 3)
            baiduAdId = c.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            baiduFullVideo = c.decodeBooleanElement(descriptor, 5)
        } else {
            loop@ while (true) {
                // Otherwise each step asks which element comes next: -1 ends the loop, an index
                // outside 0 to 5 throws UnknownFieldException, and a repeated key overwrites the
                // earlier value.
                when ((c.decodeElementIndex(descriptor)).also { index = it }) {
                    -1 -> break@loop
                    0 -> isEnable = c.decodeBooleanElement(descriptor, index)
                    1 -> csjAdId =
                        c.decodeNullableSerializableElement(descriptor, index, String.serializer(), csjAdId)

                    2 -> gdtAdId =
                        c.decodeNullableSerializableElement(descriptor, index, String.serializer(), gdtAdId)

                    3 -> gdtFull = c.decodeBooleanElement(descriptor, index)
                    4 -> baiduAdId =
                        c.decodeNullableSerializableElement(descriptor, index, String.serializer(), baiduAdId)

                    5 -> baiduFullVideo = c.decodeBooleanElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        return InterstitialAdModel(
            isEnable = isEnable,
            csjAdId = csjAdId,
            gdtAdId = gdtAdId,
            gdtFull = gdtFull,
            baiduAdId = baiduAdId,
            baiduFullVideo = baiduFullVideo
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: InterstitialAdModel
    ) {
        val c = encoder.beginStructure(descriptor)
        // Each element is written only when the encoder wants defaults or the value differs from
        // its default; with a default Json instance, isEnable = false is skipped and isEnable =
        // true is written.
        if (c.shouldEncodeElementDefault(descriptor, 0) || value.isEnable) {
            c.encodeBooleanElement(descriptor, 0, value.isEnable)
        }
        // The ids default to null, so a non-null id is always written, and a null id appears as an
        // explicit null only when defaults are requested.
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.csjAdId != null) {
            c.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.csjAdId)
        }
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.gdtAdId != null) {
            c.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.gdtAdId)
        }
        // gdtFull defaults to true, so the test is inverted: gdtFull = false is written and
        // gdtFull = true is omitted unless defaults are requested.
        if (c.shouldEncodeElementDefault(descriptor, 3) || !value.gdtFull) {
            c.encodeBooleanElement(descriptor, 3, value.gdtFull)
        }
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.baiduAdId != null) {
            c.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.baiduAdId)
        }
        if (c.shouldEncodeElementDefault(descriptor, 5) || value.baiduFullVideo) {
            c.encodeBooleanElement(descriptor, 5, value.baiduFullVideo)
        }
        c.endStructure(descriptor)
    }
}
