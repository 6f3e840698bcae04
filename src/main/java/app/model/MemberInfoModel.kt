package app.model

import kotlinx.serialization.Serializable

/**
 * Membership state from the server; every field is optional (see [MemberInfoModelSerializer]).
 */
@Serializable(with = MemberInfoModelSerializer::class)
data class MemberInfoModel(
    val isMember: Boolean = false,
    val expireTime: Long = 0,
    val isPermanentMember: Boolean = false,
    val playTime: Long = 0,
    val isEnablePay: Boolean = false,
)
