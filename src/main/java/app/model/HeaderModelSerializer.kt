/*
 * Converts HeaderModel to and from any kotlinx.serialization format, covering all nineteen of its
 * properties as optional elements. The descriptor fixes each property's index, and
 * childSerializers, deserialize and serialize all address elements by those same indices. Decoding
 * either reads every element in order or reads only those the input names, recording each one read
 * in an Int bit mask. It then builds HeaderModel positionally, filling the fields whose bits are
 * unset with their defaults. Encoding skips an element whose value equals its default unless the
 * encoder asks for defaults. The file-level suppression lets the file use declarations under
 * kotlinx.serialization.internal.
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
 * 请求头模型的序列化器
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object HeaderModelSerializer : GeneratedSerializer<HeaderModel> {

    /**
     * There are nineteen optional elements, and the position of each addElement call is the index
     * used in childSerializers, deserialize and serialize. A new field must therefore be appended
     * consistently in all four places.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.belvinex.shared.data.model.HeaderModel", this, 19).apply {
            addElement("channelId", true)//渠道号
            addElement("osVersionCode", true)//系统版本号
            addElement("appVersionCode", true)//本APP版本号
            addElement("manufacturer", true)//手机厂商
            addElement("brand", true)//手机品牌
            addElement("appId", true)//APPID
            addElement("timestamp", true)//时间戳
            addElement("uuid", true)//UUID
            addElement("session", true)//SessionId
            addElement("adVersion", true)//广告配置版本号
            addElement("model", true)//手机型号
            addElement("signVersion", true)//系统签名版本号
            addElement("sign", true)//系统签名
            addElement("isVPN", true)//指示是否开启VPN
            addElement("networkType", true)//网络类型
            addElement("oaid", true)//匿名设备标识符（OAID）
            addElement("packageName", true)//包名
            addElement("sha256", true)//验签串
            addElement("randomMark", true)//随机字符串
        }

    /**
     * Lists one serializer per element in descriptor order: Int for indices 0–2, 5 and 9, Long for
     * 6, Boolean for 13 and nullable String for all the others.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        Long.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Reads whichever elements the input holds into locals initialised to the HeaderModel
     * defaults, and builds the model from them once the structure ends.
     */
    override fun deserialize(decoder: Decoder): HeaderModel = decoder.decodeStructure(descriptor) {
        var channelId = 0
        var osVersionCode = 0
        var appVersionCode = 0
        var manufacturer: String? = null
        var brand: String? = null
        var appId = 0
        var timestamp = 0L
        var uuid: String? = null
        var session: String? = null
        var adVersion = 0
        var model: String? = null
        var signVersion: String? = null
        var sign: String? = null
        var isVPN = false
        var networkType: String? = null
        var oaid: String? = null
        var packageName: String? = null
        var sha256: String? = null
        var randomMark: String? = null
        // This is the presence mask, where bit i set means element i was read. An Int has 32 bits,
        // so this scheme fits at most 32 elements, of which 19 are used.
        var iBitField = 0
        // Passed as the previous value in the sequential branch, where its value is always null.
        val defaultSerializer = null

        // Formats that report sequential decoding deliver all 19 elements in index order, so each
        // one is read without an index lookup.
        if (decodeSequentially()) {
            channelId = decodeIntElement(descriptor, 0)
            osVersionCode = decodeIntElement(descriptor, 1)
            appVersionCode = decodeIntElement(descriptor, 2)
            manufacturer = decodeNullableSerializableElement(descriptor, 3, String.serializer(), defaultSerializer)
            brand = decodeNullableSerializableElement(descriptor, 4, String.serializer(), defaultSerializer)
            appId = decodeIntElement(descriptor, 5)
            timestamp = decodeLongElement(descriptor, 6)
            uuid = decodeNullableSerializableElement(descriptor, 7, String.serializer(), defaultSerializer)
            session = decodeNullableSerializableElement(descriptor, 8, String.serializer(), defaultSerializer)
            adVersion = decodeIntElement(descriptor, 9)
            model = decodeNullableSerializableElement(descriptor, 10, String.serializer(), defaultSerializer)
            signVersion = decodeNullableSerializableElement(descriptor, 11, String.serializer(), defaultSerializer)
            sign = decodeNullableSerializableElement(descriptor, 12, String.serializer(), defaultSerializer)
            isVPN = decodeBooleanElement(descriptor, 13)
            networkType = decodeNullableSerializableElement(descriptor, 14, String.serializer(), defaultSerializer)
            oaid = decodeNullableSerializableElement(descriptor, 15, String.serializer(), defaultSerializer)
            packageName = decodeNullableSerializableElement(descriptor, 16, String.serializer(), defaultSerializer)
            sha256 = decodeNullableSerializableElement(descriptor, 17, String.serializer(), defaultSerializer)
            randomMark = decodeNullableSerializableElement(descriptor, 18, String.serializer(), defaultSerializer)
            // Nineteen one bits, equal to (1 shl 19) - 1 = 524287, mark every element as present.
            iBitField = 0b1111111111111111111
        } else {
            // Otherwise the decoder names each element present in the input, in any order, until
            // it returns DECODE_DONE. An index outside 0..18 raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the loop once no elements remain, and elements absent from
                    // the input leave their bits clear.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        channelId = decodeIntElement(descriptor, 0)
                        // Setting bit 0 records that channelId came from the input even when its
                        // value is 0, so the fallback below is not applied to it.
                        iBitField = iBitField or (1 shl 0)
                    }

                    1 -> {
                        osVersionCode = decodeIntElement(descriptor, 1)
                        iBitField = iBitField or (1 shl 1)
                    }

                    2 -> {
                        appVersionCode = decodeIntElement(descriptor, 2)
                        iBitField = iBitField or (1 shl 2)
                    }

                    3 -> {
                        // String elements pass their current value as the previous one, so a key
                        // repeated in the input leaves the last value read.
                        manufacturer = decodeNullableSerializableElement(descriptor, 3, String.serializer(), manufacturer)
                        iBitField = iBitField or (1 shl 3)
                    }

                    4 -> {
                        brand = decodeNullableSerializableElement(descriptor, 4, String.serializer(), brand)
                        iBitField = iBitField or (1 shl 4)
                    }

                    5 -> {
                        appId = decodeIntElement(descriptor, 5)
                        iBitField = iBitField or (1 shl 5)
                    }

                    6 -> {
                        // timestamp is the only Long element, so it alone is read with
                        // decodeLongElement here and compared against 0L when encoding.
                        timestamp = decodeLongElement(descriptor, 6)
                        iBitField = iBitField or (1 shl 6)
                    }

                    7 -> {
                        uuid = decodeNullableSerializableElement(descriptor, 7, String.serializer(), uuid)
                        iBitField = iBitField or (1 shl 7)
                    }

                    8 -> {
                        session = decodeNullableSerializableElement(descriptor, 8, String.serializer(), session)
                        iBitField = iBitField or (1 shl 8)
                    }

                    9 -> {
                        adVersion = decodeIntElement(descriptor, 9)
                        iBitField = iBitField or (1 shl 9)
                    }

                    10 -> {
                        model = decodeNullableSerializableElement(descriptor, 10, String.serializer(), model)
                        iBitField = iBitField or (1 shl 10)
                    }

                    11 -> {
                        signVersion = decodeNullableSerializableElement(descriptor, 11, String.serializer(), signVersion)
                        iBitField = iBitField or (1 shl 11)
                    }

                    12 -> {
                        sign = decodeNullableSerializableElement(descriptor, 12, String.serializer(), sign)
                        iBitField = iBitField or (1 shl 12)
                    }

                    13 -> {
                        // isVPN is the only Boolean element; if it is absent, it falls back to
                        // false below.
                        isVPN = decodeBooleanElement(descriptor, 13)
                        iBitField = iBitField or (1 shl 13)
                    }

                    14 -> {
                        networkType = decodeNullableSerializableElement(descriptor, 14, String.serializer(), networkType)
                        iBitField = iBitField or (1 shl 14)
                    }

                    15 -> {
                        oaid = decodeNullableSerializableElement(descriptor, 15, String.serializer(), oaid)
                        iBitField = iBitField or (1 shl 15)
                    }

                    16 -> {
                        packageName = decodeNullableSerializableElement(descriptor, 16, String.serializer(), packageName)
                        iBitField = iBitField or (1 shl 16)
                    }

                    17 -> {
                        sha256 = decodeNullableSerializableElement(descriptor, 17, String.serializer(), sha256)
                        iBitField = iBitField or (1 shl 17)
                    }

                    18 -> {
                        // Bit 18 is the highest bit used, and the constructor call below checks
                        // the same bit for randomMark.
                        randomMark = decodeNullableSerializableElement(descriptor, 18, String.serializer(), randomMark)
                        iBitField = iBitField or (1 shl 18)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Each argument takes the decoded value when its bit is set and otherwise the constant
        // that repeats HeaderModel's default. For input holding only timestamp = 170 and isVPN =
        // true, iBitField is (1 shl 6) + (1 shl 13) = 64 + 8192 = 8256, so those two fields are
        // kept and the other seventeen get 0, false or null. Arguments are positional, so
        // reordering HeaderModel's properties, many of which share the String? type, would
        // silently swap values.
        HeaderModel(
            if (iBitField and (1 shl 0) == 0) 0 else channelId,
            if (iBitField and (1 shl 1) == 0) 0 else osVersionCode,
            if (iBitField and (1 shl 2) == 0) 0 else appVersionCode,
            if (iBitField and (1 shl 3) == 0) null else manufacturer,
            if (iBitField and (1 shl 4) == 0) null else brand,
            if (iBitField and (1 shl 5) == 0) 0 else appId,
            if (iBitField and (1 shl 6) == 0) 0 else timestamp,
            if (iBitField and (1 shl 7) == 0) null else uuid,
            if (iBitField and (1 shl 8) == 0) null else session,
            if (iBitField and (1 shl 9) == 0) 0 else adVersion,
            if (iBitField and (1 shl 10) == 0) null else model,
            if (iBitField and (1 shl 11) == 0) null else signVersion,
            if (iBitField and (1 shl 12) == 0) null else sign,
            if (iBitField and (1 shl 13) == 0) false else isVPN,
            if (iBitField and (1 shl 14) == 0) null else networkType,
            if (iBitField and (1 shl 15) == 0) null else oaid,
            if (iBitField and (1 shl 16) == 0) null else packageName,
            if (iBitField and (1 shl 17) == 0) null else sha256,
            if (iBitField and (1 shl 18) == 0) null else randomMark
        )
    }

    /**
     * Writes each element only when the encoder wants defaults for that index or the value differs
     * from HeaderModel's default. With defaults off, an empty HeaderModel() therefore becomes an
     * empty structure.
     */
    override fun serialize(encoder: Encoder, value: HeaderModel) {
        encoder.encodeStructure(descriptor) {
            // The default tests here (0, 0L, false, null) must stay equal to the HeaderModel
            // defaults and to the fallbacks in deserialize, so that omitted elements decode back
            // to the values that were skipped.
            if (shouldEncodeElementDefault(descriptor, 0) || value.channelId != 0)
                encodeIntElement(descriptor, 0, value.channelId)
            if (shouldEncodeElementDefault(descriptor, 1) || value.osVersionCode != 0)
                encodeIntElement(descriptor, 1, value.osVersionCode)
            if (shouldEncodeElementDefault(descriptor, 2) || value.appVersionCode != 0)
                encodeIntElement(descriptor, 2, value.appVersionCode)
            if (shouldEncodeElementDefault(descriptor, 3) || value.manufacturer != null)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.manufacturer)
            if (shouldEncodeElementDefault(descriptor, 4) || value.brand != null)
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.brand)
            if (shouldEncodeElementDefault(descriptor, 5) || value.appId != 0)
                encodeIntElement(descriptor, 5, value.appId)
            // A zero timestamp counts as the default, so it is omitted unless defaults are
            // encoded.
            if (shouldEncodeElementDefault(descriptor, 6) || value.timestamp != 0L)
                encodeLongElement(descriptor, 6, value.timestamp)
            if (shouldEncodeElementDefault(descriptor, 7) || value.uuid != null)
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.uuid)
            if (shouldEncodeElementDefault(descriptor, 8) || value.session != null)
                encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.session)
            if (shouldEncodeElementDefault(descriptor, 9) || value.adVersion != 0)
                encodeIntElement(descriptor, 9, value.adVersion)
            if (shouldEncodeElementDefault(descriptor, 10) || value.model != null)
                encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.model)
            if (shouldEncodeElementDefault(descriptor, 11) || value.signVersion != null)
                encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.signVersion)
            if (shouldEncodeElementDefault(descriptor, 12) || value.sign != null)
                encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.sign)
            // isVPN is written only when it is true, unless defaults are encoded; a false value is
            // left to the decoder's fallback.
            if (shouldEncodeElementDefault(descriptor, 13) || value.isVPN)
                encodeBooleanElement(descriptor, 13, value.isVPN)
            if (shouldEncodeElementDefault(descriptor, 14) || value.networkType != null)
                encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.networkType)
            if (shouldEncodeElementDefault(descriptor, 15) || value.oaid != null)
                encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.oaid)
            if (shouldEncodeElementDefault(descriptor, 16) || value.packageName != null)
                encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.packageName)
            if (shouldEncodeElementDefault(descriptor, 17) || value.sha256 != null)
                encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.sha256)
            // randomMark is the last element, at index 18, so an element appended after it would
            // take index 19 and bit 19.
            if (shouldEncodeElementDefault(descriptor, 18) || value.randomMark != null)
                encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.randomMark)
        }
    }
}
