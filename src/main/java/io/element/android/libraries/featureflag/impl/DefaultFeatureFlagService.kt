package io.element.android.libraries.featureflag.impl

import io.element.android.libraries.featureflag.api.FeatureFlagService
import io.element.android.libraries.featureflag.api.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The features as the build ships them: each flag at its default. */
class DefaultFeatureFlagService : FeatureFlagService {
    override fun isFeatureEnabledFlow(feature: FeatureFlags): Flow<Boolean> = flowOf(feature.defaultValue)
}
