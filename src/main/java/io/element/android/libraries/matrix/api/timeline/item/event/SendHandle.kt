package io.element.android.libraries.matrix.api.timeline.item.event

/** A message in the send queue, as the resends of an unverified device take it. */
interface SendHandle
