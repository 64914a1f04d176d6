/*
 * Serializable JSON Web Key in which only the key material k is required.
 */
package io.element.android.libraries.matrix.impl.media.download

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JsonWebKeyInfo(
    val kty: String? = null,
    @SerialName("key_ops") val keyOps: List<String>? = null,
    val alg: String? = null,
    val k: String,
    val ext: Boolean? = null,
) {
    /**
     * Fills kty, alg and ext with oct, A256CTR and true.
     */
    constructor(
        keyOps: List<String>?,
        k: String,
    ) : this("oct", keyOps, "A256CTR", k, true)
}
