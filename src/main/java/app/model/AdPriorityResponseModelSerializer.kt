/*
 * Reads and writes AdPriorityResponseModel with kotlinx.serialization as two optional elements:
 * adType and a priority list of strings. Decoding fills both values and a presence mask, then
 * passes them to AdPriorityResponseModel's seen-taking constructor. Encoding skips a null element
 * unless the format encodes defaults. The list serializer comes from slot 1 of
 * AdPriorityResponseModel.childSerializers, so the decoder, the encoder and childSerializers all
 * depend on that index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdPriorityResponseModelSerializer : GeneratedSerializer<AdPriorityResponseModel> {
    /**
     * Both elements are flagged optional, so the input may carry either, both or neither of them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdPriorityResponseModel", this, 2).apply {
            addElement("adType", true)
            addElement("priority", true)
        }

    override fun deserialize(decoder: Decoder): AdPriorityResponseModel {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = AdPriorityResponseModel.childSerializers
        val shouldDecodeSequentially = composite.decodeSequentially()
        // adType starts as null here, and priority starts as null in the loop branch. An element
        // absent in loop mode therefore reaches the constructor as null with its bit clear.
        var adType: String? = null
        var priority: List<String>?
        // Bit mask of the fields that were read
        var seen: Int
        // Sequential mode reads index 0, then index 1, and sets seen = 3, both bits.
        if (shouldDecodeSequentially) {
            adType = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            priority = composite.decodeNullableSerializableElement(
                descriptor, 1, lazySerializers[1]!!.value as DeserializationStrategy<List<String>?>, null
            )
            seen = 3
        } else {
            var decoding = true
            seen = 0
            priority = null
            while (decoding) {
                // -1 ends the loop. A repeated key is decoded again with the current value passed
                // as the previous one.
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    adType = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), adType)
                    seen = (seen or 1)
                } else {
                    if (decodeElementIndex != 1) {
                        // Any index other than 0 and 1 throws UnknownFieldException.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    priority = composite.decodeNullableSerializableElement(
                        descriptor, 1, lazySerializers[1]!!.value as DeserializationStrategy<List<String>?>, priority
                    )
                    seen = (seen or 0x2)
                }
            }
        }
        composite.endStructure(descriptor)
        return AdPriorityResponseModel(seen, adType, priority)
    }

    override fun serialize(encoder: Encoder, value: AdPriorityResponseModel) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // With default encoding off, a null adType is left out; with it on, an explicit null is
        // written.
        var shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        val adType = value.adType
        if (shouldEncodeElementDefault || adType != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), adType)
        }
        shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 1)
        val priority = value.priority
        if (shouldEncodeElementDefault || priority != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                AdPriorityResponseModel.childSerializers[1]!!.value as SerializationStrategy<List<String>>,
                priority
            )
        }
        composite.endStructure(descriptor)
    }

    /**
     * Nullable wrappers in descriptor order. Slot 1 reuses the model's lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = AdPriorityResponseModel.childSerializers
        return arrayOf(
            String.serializer().nullable,
            (lazySerializers[1]!!.value as KSerializer<List<String>>).nullable,
        )
    }
}
