/*
 * Builds Retrofit instances for a given base URL that decode bodies with the injected Json and
 * send requests through the injected OkHttpClient.
 */
package io.element.android.libraries.network

import javax.inject.Provider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RetrofitFactory(
    private val okHttpClient: Provider<OkHttpClient>,
    private val json: Provider<Json>
) {

    private val defaultJson = Json {
        ignoreUnknownKeys = true
    }

    fun create(baseUrl: String): Retrofit {
        // Retrofit requires the base URL to end with a slash
        val url = if (baseUrl.isNotEmpty() && !baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
        // For example, host/v1 becomes host/v1/, so api/devices resolves under v1; an empty string
        // passes through unchanged.
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(json.get().asConverterFactory("application/json".toMediaType()))
            .callFactory {
                // The client is taken from its provider on each call, not once at build time.
                okHttpClient.get().newCall(it)
            }
            .build()
    }
}
