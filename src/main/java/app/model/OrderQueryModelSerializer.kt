/*
 * Converts OrderQueryModel to and from kotlinx.serialization formats by hand, using six required
 * elements followed by an optional, nullable memberInfo element at index 6. The nested memberInfo
 * object is handed to MemberInfoModelSerializer in both directions, so that serializer's default
 * rules apply inside it. Decoding gathers values into locals and builds the model only after the
 * structure is closed. Encoding writes the six required values unconditionally and writes
 * memberInfo only when it is present or defaults are requested.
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
internal object OrderQueryModelSerializer : GeneratedSerializer<OrderQueryModel> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.belvinex.shared.data.model.OrderQueryModel") {
        // Elements 0 to 5 are marked required and only memberInfo is optional; these indices drive
        // every decode and encode call below.
        element("orderSn", String.serializer().descriptor, isOptional = false)
        element("transactionSn", String.serializer().descriptor, isOptional = false)
        element("isPaySuccess", Boolean.serializer().descriptor, isOptional = false)
        element("payTime", Long.serializer().descriptor, isOptional = false)
        element("price", Double.serializer().descriptor, isOptional = false)
        element("deviceId", String.serializer().descriptor, isOptional = false)
        element("memberInfo", MemberInfoModelSerializer.nullable.descriptor, isOptional = true)
    }

    /**
     * The last entry wraps MemberInfoModelSerializer as nullable to match element 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Long.serializer(),
        Double.serializer(),
        String.serializer(),
        MemberInfoModelSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): OrderQueryModel {
        val c = decoder.beginStructure(descriptor)
        // The three String locals start as null so the later !! fails if a key never arrived;
        // isPaySuccess, payTime and price start at false, 0 and 0.0.
        var orderSn: String? = null
        var transactionSn: String? = null
        var isPaySuccess = false
        var payTime = 0L
        var price = 0.0
        var deviceId: String? = null
        var memberInfo: MemberInfoModel? = null
        var index: Int

        // In sequential mode all seven elements, memberInfo included, are read in index order.
        if (c.decodeSequentially()) {
            orderSn = c.decodeStringElement(descriptor, 0)
            transactionSn = c.decodeStringElement(descriptor, 1)
            isPaySuccess = c.decodeBooleanElement(descriptor, 2)
            payTime = c.decodeLongElement(descriptor, 3)
            price = c.decodeDoubleElement(descriptor, 4)
            deviceId = c.decodeStringElement(descriptor, 5)
            // 直接使用自定义的 MemberInfoModelSerializer。
            memberInfo =
                c.decodeNullableSerializableElement(descriptor, 6, MemberInfoModelSerializer, null)
        } else {
            loop@ while (true) {
                // -1 ends the loop and any index other than 0 to 6 throws UnknownFieldException.
                when ((c.decodeElementIndex(descriptor)).also { index = it }) {
                    -1 -> break@loop
                    0 -> orderSn = c.decodeStringElement(descriptor, index)
                    1 -> transactionSn = c.decodeStringElement(descriptor, index)
                    2 -> isPaySuccess = c.decodeBooleanElement(descriptor, index)
                    3 -> payTime = c.decodeLongElement(descriptor, index)
                    4 -> price = c.decodeDoubleElement(descriptor, index)
                    5 -> deviceId = c.decodeStringElement(descriptor, index)
                    // A repeated memberInfo key replaces the whole nested object, because
                    // MemberInfoModelSerializer.deserialize builds a new one from the decoder
                    // alone.
                    6 -> memberInfo = c.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        MemberInfoModelSerializer,
                        memberInfo
                    )

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        // If orderSn, transactionSn or deviceId never appeared, its !! throws NullPointerException
        // here; a missing isPaySuccess, payTime or price keeps its starting value.
        return OrderQueryModel(
            orderSn = orderSn!!,
            transactionSn = transactionSn!!,
            isPaySuccess = isPaySuccess,
            payTime = payTime,
            price = price,
            deviceId = deviceId!!,
            memberInfo = memberInfo
        )
    }

    override fun serialize(encoder: Encoder, value: OrderQueryModel) {
        val c = encoder.beginStructure(descriptor)
        // The six required elements are always written, even when they hold empty strings, false
        // or 0.
        c.encodeStringElement(descriptor, 0, value.orderSn)
        c.encodeStringElement(descriptor, 1, value.transactionSn)
        c.encodeBooleanElement(descriptor, 2, value.isPaySuccess)
        c.encodeLongElement(descriptor, 3, value.payTime)
        c.encodeDoubleElement(descriptor, 4, value.price)
        c.encodeStringElement(descriptor, 5, value.deviceId)
        // A null memberInfo is skipped unless the encoder requests defaults, in which case an
        // explicit null is written. A non-null value goes through MemberInfoModelSerializer, which
        // applies its own default skipping.
        if (c.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.memberInfo != null
        ) {
            c.encodeNullableSerializableElement(
                descriptor,
                6,
                MemberInfoModelSerializer,
                value.memberInfo
            )
        }
        c.endStructure(descriptor)
    }
}
