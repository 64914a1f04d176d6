package io.element.android.libraries.featureflag.api

import kotlinx.coroutines.flow.Flow

/** Whether the app's optional features are on. */
interface FeatureFlagService {
    fun isFeatureEnabledFlow(feature: FeatureFlags): Flow<Boolean>
}
