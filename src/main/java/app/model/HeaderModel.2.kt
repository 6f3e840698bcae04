package app.model

import kotlinx.serialization.Serializable

/**
 * Every field is a nullable or primitive var with no defaults, so each one must be present when
 * decoding with the plugin-generated serializer.
 */
@Serializable
data class HeaderModel(
    var channelId: Int,
    var osVersionCode: Int,
    var appVersionCode: Int,
    var manufacturer: String?,
    var brand: String?,
    var appId: Int,
    var timestamp: Long,
    var uuid: String?,
    var session: String?,
    var adVersion: Int,
    var model: String?,
    var signVersion: String?,
    var sign: String?,
    var isVPN: Boolean,
    var networkType: String?,
    var oaid: String?,
    var packageName: String?,
    var sha256: String?,
    var randomMark: String?,
)
