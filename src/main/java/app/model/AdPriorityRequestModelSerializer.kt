/*
 * Reads and writes AdPriorityRequestModel with kotlinx.serialization as three indexed elements:
 * optional adType and platforms, and required adDisplayScene. Decoding collects the values and a
 * presence mask, then hands both to the model's seen-taking constructor. That constructor nulls
 * absent optional fields and throws when adDisplayScene is missing. Encoding drops a null optional
 * field unless the format asks for defaults. The platforms list serializer is shared with the
 * model's companion childSerializers array.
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
object AdPriorityRequestModelSerializer : GeneratedSerializer<AdPriorityRequestModel> {
    /**
     * The true flag marks adType and platforms as optional, matching their null defaults.
     * adDisplayScene is false, so the input must carry it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdPriorityRequestModel", this, 3).apply {
            addElement("adType", true)
            addElement("platforms", true)
            addElement("adDisplayScene", false)
        }

    override fun deserialize(decoder: Decoder): AdPriorityRequestModel {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Only slot 1 of this array is read, and the model's companion fills that slot with a
        // non-null lazy entry.
        val lazySerializers = AdPriorityRequestModel.childSerializers
        val shouldDecodeSequentially = composite.decodeSequentially()
        var adType: String?
        var platforms: List<String>?
        var adDisplayScene: Int
        // Bit mask of the fields that were read
        var seen: Int
        // In sequential mode all three elements are read once in order and seen becomes 7, so the
        // required-field check in the constructor always passes.
        if (shouldDecodeSequentially) {
            adType = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            platforms = composite.decodeNullableSerializableElement(
                descriptor, 1, lazySerializers[1]!!.value as DeserializationStrategy<List<String>?>, null
            )
            adDisplayScene = composite.decodeIntElement(descriptor, 2)
            seen = 7
        } else {
            var decoding = true
            // adDisplayScene starts at 0 only as a placeholder. If its key never arrives, bit 4
            // stays clear and the constructor throws instead of using 0.
            adDisplayScene = 0
            adType = null
            platforms = null
            seen = 0
            while (decoding) {
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    adType = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), adType)
                    seen = (seen or 1)
                } else if (decodeElementIndex == 1) {
                    platforms = composite.decodeNullableSerializableElement(
                        descriptor, 1, lazySerializers[1]!!.value as DeserializationStrategy<List<String>?>, platforms
                    )
                    seen = (seen or 0x2)
                } else {
                    if (decodeElementIndex != 2) {
                        // Any index other than -1 and 0 to 2 is rejected with
                        // UnknownFieldException.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    adDisplayScene = composite.decodeIntElement(descriptor, 2)
                    seen = (seen or 0x4)
                }
            }
        }
        composite.endStructure(descriptor)
        return AdPriorityRequestModel(seen, adType, platforms, adDisplayScene)
    }

    override fun serialize(encoder: Encoder, value: AdPriorityRequestModel) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets the format decide whether a null, which equals the
        // default, is written. For example, adType = null with default encoding off leaves the
        // adType key out of the output.
        var shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        val adType = value.adType
        if (shouldEncodeElementDefault || adType != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), adType)
        }
        shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 1)
        val platforms = value.platforms
        if (shouldEncodeElementDefault || platforms != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                AdPriorityRequestModel.childSerializers[1]!!.value as SerializationStrategy<List<String>>,
                platforms
            )
        }
        // Written every time because it is required and has no default.
        composite.encodeIntElement(descriptor, 2, value.adDisplayScene)
        composite.endStructure(descriptor)
    }

    /**
     * The order must match the descriptor indices. Slot 1 reuses the companion's lazy list
     * serializer, wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = AdPriorityRequestModel.childSerializers
        return arrayOf(
            String.serializer().nullable,
            (lazySerializers[1]!!.value as KSerializer<List<String>>).nullable,
            Int.serializer(),
        )
    }
}
