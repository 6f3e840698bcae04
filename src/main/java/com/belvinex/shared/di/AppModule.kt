/*
 * Hilt providers for the singleton component. One preferences DataStore feeds PreferenceStorage,
 * which with the application feeds the request headers and so the single ApiService;
 * RemoteDataSource wraps that service. The use cases take the data source or the storage, plus the
 * IO dispatcher. The use cases are unscoped, so each injection gets a new one, while the store,
 * the client and the data source are shared.
 */
package com.belvinex.shared.di

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import api.ApiService
import com.belvinex.shared.data.net.AppHeaders
import com.belvinex.shared.data.prefs.DataStorePreferenceStorage
import com.belvinex.shared.data.source.remote.RemoteDataSource
import com.belvinex.shared.domain.prefs.AgreePrivacyActionUseCase
import com.bradelin.trailsense.R
import com.bradelin.trailsense.main.TrailSenseApplication
import config.ConfigUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrerio.HostInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import privacy.PrivacyRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import storage.PreferenceStorage
import usecase.AdUseCase
import javax.inject.Named
import javax.inject.Singleton

/**
 * Builds the app's storage, its server client and the use cases that the view models take.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The singleton scope matters: DataStore allows only one active instance per file in a
     * process, so a second one on app_preferences would throw.
     */
    @Provides
    @Singleton
    fun dataStore(application: Application): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("app_preferences") }

    @Provides
    @Singleton
    fun preferenceStorage(dataStore: DataStore<Preferences>): PreferenceStorage = DataStorePreferenceStorage(dataStore)

    /**
     * Unscoped, but Dispatchers.IO is a single shared object, so every consumer gets the same
     * dispatcher.
     */
    @Provides
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Retrofit on the API host that the `api_base_url` setting names; every request to that host carries the
     * `data` header of [AppHeaders].
     */
    @Provides
    @Singleton
    fun apiService(application: Application, storage: PreferenceStorage): ApiService {
        val baseUrl = application.getString(R.string.api_base_url)
        // The headers take the channel_id integer resource, the stored preferences and randomMark.
        // The cast requires the running Application to be a TrailSenseApplication.
        val headers = AppHeaders(
            application,
            application.resources.getInteger(R.integer.channel_id),
            storage,
            (application as TrailSenseApplication).randomMark,
        )
        // The host interceptor is the only one added; otherwise OkHttp's defaults, such as its
        // timeouts, apply.
        val client = OkHttpClient.Builder()
            .addInterceptor(HostInterceptor(baseUrl.toHttpUrl().host, headers))
            .build()
        // Retrofit requires this base URL to end in a slash so the relative paths of ApiService
        // resolve under it. ignoreUnknownKeys lets answers carry fields the models do not declare
        // without failing to decode.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Singleton, so every use case shares one RemoteDataSource over one ApiService.
     */
    @Provides
    @Singleton
    fun remoteDataSource(apiService: ApiService) = RemoteDataSource(apiService)

    @Provides
    fun agreePrivacyActionUseCase(storage: PreferenceStorage, dispatcher: CoroutineDispatcher) =
        AgreePrivacyActionUseCase(storage, dispatcher)

    @Provides
    fun privacyRepository(storage: PreferenceStorage, dispatcher: CoroutineDispatcher) =
        PrivacyRepository(storage, dispatcher)

    /**
     * The lambda's getAppConfig is resolved on the receiver that ConfigUseCase gives it, not on
     * this module.
     */
    @Provides
    fun configUseCase(dataSource: RemoteDataSource, dispatcher: CoroutineDispatcher) =
        ConfigUseCase(dataSource, dispatcher) { getAppConfig() }

    /**
     * Built the same way as configUseCase, differing only in the call. The appVerifier name keeps
     * this variant apart from the unqualified one at injection points.
     */
    @Provides
    @Named("appVerifier")
    fun appVerifierUseCase(dataSource: RemoteDataSource, dispatcher: CoroutineDispatcher) =
        ConfigUseCase(dataSource, dispatcher) { appVerifier() }

    /** The SHA-256 digest that the installed signature must have (the `expected_signature_digest` setting). */
    @Provides
    @Named("expectedSha256")
    fun expectedSignatureDigest(application: Application): String = application.getString(R.string.expected_signature_digest)

    /**
     * A new AdUseCase on each injection, over the shared RemoteDataSource.
     */
    @Provides
    fun adUseCase(dataSource: RemoteDataSource, dispatcher: CoroutineDispatcher) = AdUseCase(dataSource, dispatcher)
}
