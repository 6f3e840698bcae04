/*
 * Persists app preferences (privacy consent, oaid, ad config, member info and an app session id)
 * in a Preferences DataStore. Setters each run a DataStore edit, and the loaders read one snapshot
 * of the current data per call. The session id is written only as a side effect of agreePrivacy,
 * so loadSession returns null until that has run.
 */
package com.belvinex.shared.data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import storage.PreferenceStorage
import java.util.UUID

class DataStorePreferenceStorage(private val dataStore: DataStore<Preferences>) : PreferenceStorage {

    companion object {
        private val OAID_KEY = stringPreferencesKey("oaid")
        private val AGREE_PRIVACY = booleanPreferencesKey("agree_privacy")
        private val MEMBER_INFO = stringPreferencesKey("member_info")
        private val AD_CONFIG = stringPreferencesKey("ad_config")
        private val APP_SESSION = stringPreferencesKey("app_session")
    }

    override suspend fun agreePrivacy(agree: Boolean) {
        // The two edits are separate transactions, so a reader between them can see the new
        // consent with the old session; a new session UUID is written on every call, even when
        // agree is false.
        dataStore.edit {
            it[AGREE_PRIVACY] = agree
        }
        dataStore.edit {
            it[APP_SESSION] = UUID.randomUUID().toString()
        }
    }

    override suspend fun setOaid(oaid: String?) {
        dataStore.edit {
            // Null is stored as an empty string, so after setOaid(null) loadOaid returns "" rather
            // than null; null means the key was never written.
            it[OAID_KEY] = oaid ?: ""
        }
    }

    override suspend fun setAdConfig(config: String?) {
        dataStore.edit {
            it[AD_CONFIG] = config ?: ""
        }
    }

    override suspend fun setMemberInfo(info: String?) {
        dataStore.edit {
            it[MEMBER_INFO] = info ?: ""
        }
    }

    /**
     * Missing consent reads as false, so a fresh install counts as not agreed.
     */
    override suspend fun loadAgreePrivacy(): Boolean = read(AGREE_PRIVACY) ?: false

    override suspend fun loadSession(): String? = read(APP_SESSION)

    override suspend fun loadOaid(): String? = read(OAID_KEY)

    override suspend fun loadAdConfig(): String? = read(AD_CONFIG)

    override suspend fun loadMemberInfo(): String? = read(MEMBER_INFO)

    /**
     * first() takes the current snapshot and ends collection; an absent key yields null.
     */
    private suspend fun <T> read(key: Preferences.Key<T>): T? = dataStore.data.first()[key]
}
