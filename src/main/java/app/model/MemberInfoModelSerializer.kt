/*
 * Converts MemberInfoModel to and from kotlinx.serialization formats by hand, using five optional
 * elements: three Boolean flags and two Long values. The descriptor, childSerializers and the
 * index numbers in deserialize and serialize share one element order. Decoding fills locals that
 * start at false or 0 and overwrites them from the input. Encoding skips any value still at false
 * or 0 unless the encoder asks for defaults. OrderQueryModelSerializer uses this object for its
 * nested memberInfo element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object MemberInfoModelSerializer : GeneratedSerializer<MemberInfoModel> {
    /**
     * All five elements are optional, so an empty object decodes with every flag false and both
     * Long values 0.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.belvinex.shared.data.model.MemberInfoModel") {
        element("isMember", Boolean.serializer().descriptor, isOptional = true)
        element("expireTime", Long.serializer().descriptor, isOptional = true)
        element("isPermanentMember", Boolean.serializer().descriptor, isOptional = true)
        element("playTime", Long.serializer().descriptor, isOptional = true)
        element("isEnablePay", Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * Serializers are listed in descriptor index order: Boolean, Long, Boolean, Long, Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Long.serializer(),
        Boolean.serializer(),
        Long.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): MemberInfoModel {
        val c = decoder.beginStructure(descriptor)
        // Absent keys leave these values in the result, and serialize treats the same values as
        // defaults.
        var isMember = false
        var expireTime = 0L
        var isPermanentMember = false
        var playTime = 0L
        var isEnablePay = false
        if (c.decodeSequentially()) {
            isMember = c.decodeBooleanElement(descriptor, 0)
            expireTime = c.decodeLongElement(descriptor, 1)
            isPermanentMember = c.decodeBooleanElement(descriptor, 2)
            playTime = c.decodeLongElement(descriptor, 3)
            isEnablePay = c.decodeBooleanElement(descriptor, 4)
        } else {
            var index: Int
            loop@ while (true) {
                // -1 ends the loop, indices 0 to 4 map to the five fields, any other index throws
                // UnknownFieldException, and a repeated key keeps the last value.
                when ((c.decodeElementIndex(descriptor)).also { index = it }) {
                    -1 -> break@loop
                    0 -> isMember = c.decodeBooleanElement(descriptor, index)
                    1 -> expireTime = c.decodeLongElement(descriptor, index)
                    2 -> isPermanentMember = c.decodeBooleanElement(descriptor, index)
                    3 -> playTime = c.decodeLongElement(descriptor, index)
                    4 -> isEnablePay = c.decodeBooleanElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        return MemberInfoModel(
            isMember = isMember,
            expireTime = expireTime,
            isPermanentMember = isPermanentMember,
            playTime = playTime,
            isEnablePay = isEnablePay
        )
    }

    override fun serialize(encoder: Encoder, value: MemberInfoModel) {
        val c = encoder.beginStructure(descriptor)
        // With defaults off, a value with all three flags false and expireTime and playTime both 0
        // encodes as an empty object, which decodes back to the same values.
        if (c.shouldEncodeElementDefault(
                descriptor,
                0
            ) || value.isMember
        ) {
            c.encodeBooleanElement(descriptor, 0, value.isMember)
        }
        // expireTime is compared to 0L, so any nonzero value, negative ones included, is written.
        if (c.shouldEncodeElementDefault(
                descriptor,
                1
            ) || value.expireTime != 0L
        ) {
            c.encodeLongElement(descriptor, 1, value.expireTime)
        }
        if (c.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.isPermanentMember
        ) {
            c.encodeBooleanElement(descriptor, 2, value.isPermanentMember)
        }
        if (c.shouldEncodeElementDefault(
                descriptor,
                3
            ) || value.playTime != 0L
        ) {
            c.encodeLongElement(descriptor, 3, value.playTime)
        }
        if (c.shouldEncodeElementDefault(
                descriptor,
                4
            ) || value.isEnablePay
        ) {
            c.encodeBooleanElement(descriptor, 4, value.isEnablePay)
        }
        c.endStructure(descriptor)
    }
}
