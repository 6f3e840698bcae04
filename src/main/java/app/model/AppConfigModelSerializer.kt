/*
 * Reads and writes AppConfigModel with kotlinx.serialization as two optional nested objects,
 * adConfig and memberInfo. Decoding gathers each nested value plus a presence mask, then calls
 * AppConfigModel's seen-taking constructor, which turns any field whose bit is clear into null.
 * Encoding writes a nested object only when it is non-null or the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AppConfigModelSerializer : GeneratedSerializer<AppConfigModel> {
    /**
     * Index 0 maps to bit 1 and index 1 to bit 2 in the mask. The true flags make both keys
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AppConfigModel", this, 2).apply {
            addElement("adConfig", true)
            addElement("memberInfo", true)
        }

    override fun deserialize(decoder: Decoder): AppConfigModel {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var shouldDecodeSequentially = composite.decodeSequentially()
        var adConfig: AdConfigModel? = null
        var memberInfo: MemberInfoModel?
        // Bit mask of the fields that were read
        var seen: Int
        if (shouldDecodeSequentially) {
            // Nested structures are read by AdConfigModel.serializer() and MemberInfoModelSerializer,
            // which must match the field types.
            adConfig = composite.decodeNullableSerializableElement(descriptor, 0, AdConfigModel.serializer(), null)
            memberInfo = composite.decodeNullableSerializableElement(descriptor, 1, MemberInfoModelSerializer, null)
            seen = 3
        } else {
            // The sequential flag is reused as the loop flag: it is set true here to enter the
            // loop and set false on -1.
            shouldDecodeSequentially = true
            seen = 0
            memberInfo = null
            while (shouldDecodeSequentially) {
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                if (decodeElementIndex == -1) {
                    shouldDecodeSequentially = false
                } else if (decodeElementIndex == 0) {
                    // A repeated adConfig key passes the current value as the previous one, so the
                    // nested decode runs again over it.
                    adConfig = composite.decodeNullableSerializableElement(descriptor, 0, AdConfigModel.serializer(), adConfig)
                    seen = (seen or 1)
                } else {
                    if (decodeElementIndex != 1) {
                        // Any index other than 0 and 1 throws UnknownFieldException.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                    memberInfo = composite.decodeNullableSerializableElement(descriptor, 1, MemberInfoModelSerializer, memberInfo)
                    seen = (seen or 0x2)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, input with only memberInfo gives seen = 2, so the constructor forces
        // adConfig to null.
        return AppConfigModel(seen, adConfig, memberInfo)
    }

    override fun serialize(encoder: Encoder, value: AppConfigModel) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A null adConfig is skipped unless the format asks to encode defaults, which matches its
        // null default.
        var shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        val adConfig = value.adConfig
        if (shouldEncodeElementDefault || adConfig != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, AdConfigModel.serializer(), adConfig)
        }
        shouldEncodeElementDefault = composite.shouldEncodeElementDefault(descriptor, 1)
        val memberInfo = value.memberInfo
        if (shouldEncodeElementDefault || memberInfo != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, MemberInfoModelSerializer, memberInfo)
        }
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The element order must match the descriptor: AdConfigModel's serializer first, then
        // MemberInfoModelSerializer, each made nullable.
        return arrayOf(AdConfigModel.serializer().nullable, MemberInfoModelSerializer.nullable)
    }
}
