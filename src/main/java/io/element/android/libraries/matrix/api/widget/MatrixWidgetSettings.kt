package io.element.android.libraries.matrix.api.widget

/** A room widget's settings (widgets aren't built yet). */
class MatrixWidgetSettings
