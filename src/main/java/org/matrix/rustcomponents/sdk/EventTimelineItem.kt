/*
 * A timeline event as native code hands it over, with sender, content, reactions, receipts and
 * send state; destroy() passes every field to Disposable.destroy, which releases only those
 * holding native handles.
 */
package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk_ui.EventItemOrigin

data class EventTimelineItem (
    var `isRemote`: kotlin.Boolean, 
    var `eventOrTransactionId`: EventOrTransactionId, 
    var `sender`: kotlin.String, 
    var `senderProfile`: ProfileDetails, 
    var `isOwn`: kotlin.Boolean, 
    var `isEditable`: kotlin.Boolean, 
    var `content`: TimelineItemContent, 
    var `timestamp`: kotlin.ULong, 
    var `reactions`: List<EventTimelineItemReactions>, 
    var `localSendState`: EventSendState?, 
    var `localCreatedAt`: kotlin.ULong?, 
    var `readReceipts`: Map<kotlin.String, Receipt>, 
    var `origin`: EventItemOrigin?, 
    var `canBeRepliedTo`: kotlin.Boolean, 
    var `lazyProvider`: LazyTimelineItemProvider
) : Disposable {
    /**
     * Fields go through Disposable.destroy in declaration order: null ones such as localSendState,
     * localCreatedAt or origin match no branch and are skipped, plain values do nothing, and
     * reactions and readReceipts' values are walked item by item.
     */
    override fun destroy() {
        Disposable.destroy(this.`isRemote`)
        Disposable.destroy(this.`eventOrTransactionId`)
        Disposable.destroy(this.`sender`)
        Disposable.destroy(this.`senderProfile`)
        Disposable.destroy(this.`isOwn`)
        Disposable.destroy(this.`isEditable`)
        Disposable.destroy(this.`content`)
        Disposable.destroy(this.`timestamp`)
        Disposable.destroy(this.`reactions`)
        Disposable.destroy(this.`localSendState`)
        Disposable.destroy(this.`localCreatedAt`)
        Disposable.destroy(this.`readReceipts`)
        Disposable.destroy(this.`origin`)
        Disposable.destroy(this.`canBeRepliedTo`)
        Disposable.destroy(this.`lazyProvider`)
    }
}
