package app.model

import kotlinx.serialization.Serializable

/**
 * The server's answer to the app-source check (see [AppVerifierModelSerializer]).
 */
@Serializable(with = AppVerifierModelSerializer::class)
data class AppVerifierModel(
    val isSuccess: Boolean = true,
    val packageName: String = "",
    val messageTitle: String? = null,
    val message: String = "",
    val isShowMessage: Boolean = false,
    val toMarket: Boolean = false,
    val isFinish: Boolean = false,
)
