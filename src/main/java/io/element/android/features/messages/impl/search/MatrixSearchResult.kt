/*
 * Holds one ranked search hit, with rank defaulting to 0.0 when decoding.
 */
package io.element.android.features.messages.impl.search

import kotlinx.serialization.Serializable

@Serializable
data class MatrixSearchResult(
    val rank: Double = 0.0,
    val result: MatrixEventResult
) {
    override fun hashCode(): Int {
        var result1 = rank.hashCode()
        // For rank 0.0 the hash is 31 * 0 + result.hashCode(), which is simply the result's hash.
        result1 = 31 * result1 + result.hashCode()
        return result1
    }
}
