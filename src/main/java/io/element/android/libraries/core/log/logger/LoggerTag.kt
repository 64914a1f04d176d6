package io.element.android.libraries.core.log.logger

/** A tag for Timber; a tag with a parent reads "parent/name". */
open class LoggerTag(name: String, parentTag: LoggerTag? = null) {
    val value: String = if (parentTag == null) name else "${parentTag.value}/$name"
}
