/*
 * Carries a single URL string as an immutable Parcelable value.
 */
package io.element.android.libraries.matrix.api.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code for url.
 */
@Parcelize
data class OidcDetails(
    val url: String,
) : Parcelable
