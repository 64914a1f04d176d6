/*
 * Retrofit POST to the client search endpoint, returning the raw Response so callers can check the
 * status before reading the body.
 */
package io.element.android.features.messages.impl.search

import retrofit2.Response

interface MatrixSearchApi {

    /**
     * The token is sent unchanged as the Authorization header, so it must already carry its scheme
     * prefix; a null nextBatch leaves out the query parameter.
     */
    @retrofit2.http.POST("_matrix/client/v3/search")
    suspend fun search(
        @retrofit2.http.Header("Authorization") bearerToken: String,
        @retrofit2.http.Body body: MatrixSearchRequest,
        @retrofit2.http.Query("next_batch") nextBatch: String? = null
    ): Response<MatrixSearchResponse>
}
