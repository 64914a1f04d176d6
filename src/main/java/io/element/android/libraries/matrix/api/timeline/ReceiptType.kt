package io.element.android.libraries.matrix.api.timeline

/** The kind of read receipt: public, private, or the fully-read marker. */
enum class ReceiptType {
    READ,
    READ_PRIVATE,
    FULLY_READ,
}
