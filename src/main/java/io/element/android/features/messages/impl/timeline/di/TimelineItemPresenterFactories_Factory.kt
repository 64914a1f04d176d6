/*
 * Supplies a TimelineItemPresenterFactories by reading the map built by the wrapped MapFactory and
 * passing it to the constructor.
 */
package io.element.android.features.messages.impl.timeline.di

import dagger.internal.MapFactory
import dagger.internal.Provider

import io.element.android.features.messages.impl.timeline.model.TimelineItem
import kotlin.reflect.KClass

public class TimelineItemPresenterFactories_Factory(
  public val factories: MapFactory<*, *>
) : Provider<TimelineItemPresenterFactories> {
  /**
   * The factories field is typed with star projections, so this cast to the keyed
   * presenter-factory map is unchecked; mismatched entries would only fail when they are used.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun `get`(): TimelineItemPresenterFactories = TimelineItemPresenterFactories(factories.`get`() as
      Map<KClass<out TimelineItem>, Provider<TimelineItemPresenterFactory<*, *>>>)
}
