package io.element.android.libraries.matrix.api.widget

/** Talks to a room widget (widgets aren't built yet). */
interface MatrixWidgetDriver
