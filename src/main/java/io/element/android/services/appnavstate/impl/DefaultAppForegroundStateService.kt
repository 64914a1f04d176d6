/*
 * Tracks whether the app is in the foreground by counting its activities' start and stop callbacks
 * and publishing whether the count is above zero.
 */
package io.element.android.services.appnavstate.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.element.android.services.appnavstate.api.AppForegroundStateService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** In the foreground while at least one of the app's activities is started. */
class DefaultAppForegroundStateService(application: Application) : AppForegroundStateService, Application.ActivityLifecycleCallbacks {
    /**
     * When one activity opens another, the new one starts before the old one stops, so the count
     * goes 1, 2, 1 and never shows the background.
     */
    private var started = 0
    private val _isInForeground = MutableStateFlow(false)
    override val isInForeground: StateFlow<Boolean> = _isInForeground

    init {
        // Only activities started after construction are counted.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        _isInForeground.value = ++started > 0
    }

    override fun onActivityStopped(activity: Activity) {
        _isInForeground.value = --started > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
