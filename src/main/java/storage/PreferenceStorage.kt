package storage

/**
 * The app's stored preferences: consent, session, OAID, and the last app config as JSON.
 */
interface PreferenceStorage {
    /**
     * Every member suspends, so it must be called from a coroutine; values are stored as strings
     * or null.
     */
    suspend fun agreePrivacy(agree: Boolean)
    suspend fun setOaid(oaid: String?)
    suspend fun setAdConfig(config: String?)
    suspend fun setMemberInfo(info: String?)
    suspend fun loadAgreePrivacy(): Boolean
    suspend fun loadSession(): String?
    suspend fun loadOaid(): String?
    suspend fun loadAdConfig(): String?
    suspend fun loadMemberInfo(): String?
}
