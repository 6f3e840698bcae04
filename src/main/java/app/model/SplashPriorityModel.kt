package app.model

import kotlinx.serialization.Serializable

/**
 * One entry of the splash ad load order: the ad platform's name.
 */
@Serializable
data class SplashPriorityModel(val platform: String? = null)
