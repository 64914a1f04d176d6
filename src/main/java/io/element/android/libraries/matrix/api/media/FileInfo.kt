package io.element.android.libraries.matrix.api.media

/** What the media sends, which aren't built yet, tell of a file. */
class FileInfo
