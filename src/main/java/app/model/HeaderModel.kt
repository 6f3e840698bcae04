package app.model

import kotlinx.serialization.Serializable

/**
 * 请求头
 *
 * @param channelId 渠道号
 * @param osVersionCode 系统版本号
 * @param appVersionCode 本APP版本号
 * @param manufacturer 手机厂商
 * @param brand 手机品牌
 * @param appId APPID
 * @param timestamp 时间戳
 * @param uuid UUID
 * @param session SessionId
 * @param adVersion 广告配置版本号
 * @param model 手机型号
 * @param signVersion 系统签名版本号
 * @param sign 系统签名
 * @param isVPN 指示是否开启VPN
 * @param networkType 网络类型
 * @param oaid 匿名设备标识符（OAID）
 * @param packageName 包名
 * @param sha256 验签串
 * @param randomMark 随机字符串
 */
@Serializable(with = HeaderModelSerializer::class)
data class HeaderModel(
    var channelId: Int = 0,
    var osVersionCode: Int = 0,
    var appVersionCode: Int = 0,
    var manufacturer: String? = null,
    var brand: String? = null,
    var appId: Int = 0,
    var timestamp: Long = 0,
    var uuid: String? = null,
    var session: String? = null,
    var adVersion: Int = 0,
    var model: String? = null,
    var signVersion: String? = null,
    var sign: String? = null,
    var isVPN: Boolean = false,
    var networkType: String? = null,
    var oaid: String? = null,
    var packageName: String? = null,
    var sha256: String? = null,
    var randomMark: String? = null,
)
