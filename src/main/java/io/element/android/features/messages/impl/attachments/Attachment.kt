package io.element.android.features.messages.impl.attachments

import android.os.Parcelable
import io.element.android.libraries.mediaviewer.api.local.LocalMedia
import kotlinx.parcelize.Parcelize

/** Something the user attaches to a message before sending it. */
sealed interface Attachment : Parcelable {
    @Parcelize
    data class Media(val localMedia: LocalMedia) : Attachment
}
