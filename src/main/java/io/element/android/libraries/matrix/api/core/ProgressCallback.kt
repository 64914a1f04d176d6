package io.element.android.libraries.matrix.api.core

/** Hears how far an upload has come (the media sends, which aren't built yet, take it). */
interface ProgressCallback
