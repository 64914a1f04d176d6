/*
 * Holds ten dependency providers for a messages node as public fields; star-projected types let
 * each hold a provider of any value type.
 */
package io.element.android.features.messages.impl

import javax.inject.Provider

/**
 * JvmField exposes each provider as a plain Java field with no getter; only analyticsService and
 * permalinkParser use the Dagger type and may be null.
 */
public class MessagesNode_Factory(@JvmField val room: Provider<*>, @JvmField val analyticsService: dagger.internal.Provider<*>?,
    @JvmField val messageComposerPresenterFactory: Provider<*>, @JvmField val timelinePresenterFactory: Provider<*>,
    @JvmField val presenterFactory: Provider<*>, @JvmField val actionListPresenterFactory: Provider<*>,
    @JvmField val timelineItemPresenterFactories: Provider<*>, @JvmField val mediaPlayer: Provider<*>,
    @JvmField val permalinkParser: dagger.internal.Provider<*>?, @JvmField val knockRequestsBannerRenderer: Provider<*>,
    )
