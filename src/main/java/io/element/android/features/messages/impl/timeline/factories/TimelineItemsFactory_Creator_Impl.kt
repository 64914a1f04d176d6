/*
 * Builds a TimelineItemsFactory from a config supplied by the caller plus the dependencies held by
 * a TimelineItemsFactory_Factory.
 */
package io.element.android.features.messages.impl.timeline.factories

public class TimelineItemsFactory_Creator_Impl(
  public val delegateFactory: TimelineItemsFactory_Factory
) {
  /**
   * Each call invokes get() on all four providers; whether instances are shared across calls
   * depends on those providers.
   */
  public fun create(config: TimelineItemsFactoryConfig): TimelineItemsFactory =
      TimelineItemsFactory(config, delegateFactory.eventItemFactoryCreator.get(),
      delegateFactory.dispatchers.get(), delegateFactory.virtualItemFactory.get(),
      delegateFactory.timelineItemGrouper.get())
}
