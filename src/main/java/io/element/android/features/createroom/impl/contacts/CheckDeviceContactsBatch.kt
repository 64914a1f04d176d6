package io.element.android.features.createroom.impl.contacts

import models.MobileUserResponse
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Processes a batch of phone numbers to check against the API
 */
internal class CheckDeviceContactsBatch(
    private val service: DefaultNetworkContactsService,
    private val batch: List<String>,
) {
    /**
     * Throws only on cancellation: a failed response, a missing body or any other Exception gives an empty list, so one
     * failed batch loses only its own numbers.
     */
    suspend operator fun invoke(): List<MobileUserResponse> {
        return try {
            val token = service.sharedPreference.getString("access_token", null)
            val apiService = service.retrofitService.makeService()
            val response = apiService.searchUsersByMobileNumbers(token, batch)

            if (response.isSuccessful) {
                response.body() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Error checking device contacts batch")
            emptyList()
        }
    }
}
