package io.element.android.services.toolbox.impl.strings

import android.content.res.Resources
import androidx.annotation.StringRes

/** The app's strings, for code that has no context. */
class AndroidStringProvider(private val resources: Resources) {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)
}
