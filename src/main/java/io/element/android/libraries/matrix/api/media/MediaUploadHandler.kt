package io.element.android.libraries.matrix.api.media

/** An upload under way (the media sends aren't built yet). */
interface MediaUploadHandler
