package io.element.android.libraries.mediaviewer.impl.gallery

/** Which of a room's shared media a gallery shows. */
enum class MediaGalleryMode { Images, Files, Voice }
