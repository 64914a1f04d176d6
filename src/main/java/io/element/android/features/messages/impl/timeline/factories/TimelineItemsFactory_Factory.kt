/*
 * Holds the four providers needed to build a TimelineItemsFactory and creates nothing itself.
 * TimelineItemsFactory_Creator_Impl reads these public fields on each create call.
 */
package io.element.android.features.messages.impl.timeline.factories

import io.element.android.features.messages.impl.timeline.factories.event.TimelineItemEventFactory
import io.element.android.features.messages.impl.timeline.factories.virtual.TimelineItemVirtualFactory
import io.element.android.features.messages.impl.timeline.groups.TimelineItemGrouper
import io.element.android.libraries.core.coroutine.CoroutineDispatchers
import javax.inject.Provider

/**
 * dispatchers uses Dagger's Provider type, while the other three use javax.inject.Provider; all
 * four are read through get().
 */
public class TimelineItemsFactory_Factory(
  public val dispatchers: dagger.internal.Provider<CoroutineDispatchers>,
  public val eventItemFactoryCreator: Provider<TimelineItemEventFactory.Creator>,
  public val virtualItemFactory: Provider<TimelineItemVirtualFactory>,
  public val timelineItemGrouper: Provider<TimelineItemGrouper>
)
