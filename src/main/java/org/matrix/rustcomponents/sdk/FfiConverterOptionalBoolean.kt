package org.matrix.rustcomponents.sdk

/** A presence byte (0 for null), then the Boolean. The compiling form of the mangled .java of this name. */
object FfiConverterOptionalBoolean : FfiConverterOptional<Boolean>(FfiConverterBoolean)
