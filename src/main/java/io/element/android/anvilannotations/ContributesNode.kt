package io.element.android.anvilannotations

import kotlin.reflect.KClass

/** Marks a node that the graph of [scope] builds (the app's graphs register their nodes by hand). */
@Target(AnnotationTarget.CLASS)
annotation class ContributesNode(val scope: KClass<*>)
