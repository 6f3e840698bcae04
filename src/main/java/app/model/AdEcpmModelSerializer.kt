/*
 * Converts AdEcpmModel to and from any kotlinx.serialization format through seven elements in a
 * fixed index order. The descriptor, deserialize, serialize and childSerializers must all share
 * that order. Decoding reads the elements either in order, when the decoder allows it, or by index
 * in a loop, and records the ones that arrived in a bit mask passed to AdEcpmModel's seen-taking
 * constructor. Encoding writes all seven elements every time. Reordering or adding an element
 * means changing its index in every method and its mask bit together.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdEcpmModelSerializer : GeneratedSerializer<AdEcpmModel> {
    /**
     * Each index fixes the element's mask bit (1 shl index) and its slot in childSerializers. The
     * false flag marks every element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.AdEcpmModel", this, 7).apply {
            addElement("sdkName", false)
            addElement("slotId", false)
            addElement("ecpm", false)
            addElement("reqBiddingType", false)
            addElement("requestId", false)
            addElement("ritType", false)
            addElement("adRequestId", false)
        }

    override fun deserialize(decoder: Decoder): AdEcpmModel {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var sdkName: String?
        var slotId: String?
        var ecpm: String?
        var reqBiddingType: Int
        var requestId: String?
        var ritType: String?
        var adRequestId: String?
        // Bit mask of the fields that were read
        var seen: Int
        // When the format promises every element in descriptor order, each is read once by index
        // and the mask is set to 127, all seven bits, without a check.
        if (composite.decodeSequentially()) {
            val stringSerializer = String.serializer()
            sdkName = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
            slotId = composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            ecpm = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            // reqBiddingType is the only non-nullable element, so it is read as a plain Int
            // instead of through the nullable String serializer.
            reqBiddingType = composite.decodeIntElement(descriptor, 3)
            requestId = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
            ritType = composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
            adRequestId = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
            seen = 127
        } else {
            var decoding = true
            seen = 0
            sdkName = null
            slotId = null
            ecpm = null
            requestId = null
            ritType = null
            reqBiddingType = 0
            adRequestId = null
            // Elements may arrive in any order or be missing. An unseen String stays null and an
            // unseen reqBiddingType stays 0, with its bit clear in the mask. For example, input
            // with only sdkName and ecpm ends with seen = 1 or 4 = 5.
            while (decoding) {
                val decodeElementIndex = composite.decodeElementIndex(descriptor)
                // -1 ends the loop, and any index outside 0 to 6 throws UnknownFieldException
                // instead of being skipped.
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        // The current value is passed as the previous one, so a repeated key is
                        // decoded again over it and sets the same bit again.
                        sdkName = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkName)
                        seen = (seen or 1)
                    }
                    1 -> {
                        slotId = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), slotId)
                        seen = (seen or 0x2)
                    }
                    2 -> {
                        ecpm = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), ecpm)
                        seen = (seen or 0x4)
                    }
                    3 -> {
                        reqBiddingType = composite.decodeIntElement(descriptor, 3)
                        seen = (seen or 0x8)
                    }
                    4 -> {
                        requestId = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), requestId)
                        seen = (seen or 0x10)
                    }
                    5 -> {
                        ritType = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), ritType)
                        seen = (seen or 0x20)
                    }
                    6 -> {
                        adRequestId = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), adRequestId)
                        seen = (seen or 0x40)
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Closes the structure opened by beginStructure, after every element is read and before
        // the object is built.
        composite.endStructure(descriptor)
        return AdEcpmModel(seen, sdkName, slotId, ecpm, reqBiddingType, requestId, ritType, adRequestId)
    }

    override fun serialize(encoder: Encoder, value: AdEcpmModel) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        // Nulls are written too, because no element is optional and shouldEncodeElementDefault is
        // never consulted here.
        composite.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.sdkName)
        composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.slotId)
        composite.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.ecpm)
        composite.encodeIntElement(descriptor, 3, value.reqBiddingType)
        composite.encodeNullableSerializableElement(descriptor, 4, stringSerializer, value.requestId)
        composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.ritType)
        composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.adRequestId)
        composite.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element in descriptor order: a nullable String for every index
     * except 3, which takes Int. A different order would pair elements with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Int.serializer(),
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }
}
