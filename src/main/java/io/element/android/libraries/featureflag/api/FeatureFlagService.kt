package io.element.android.libraries.featureflag.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Whether the app's optional features are on. */
interface FeatureFlagService {
    fun isFeatureEnabledFlow(feature: FeatureFlags): Flow<Boolean>

    suspend fun isFeatureEnabled(feature: FeatureFlags): Boolean = isFeatureEnabledFlow(feature).first()
}
