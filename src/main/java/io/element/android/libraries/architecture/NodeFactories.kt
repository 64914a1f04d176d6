package io.element.android.libraries.architecture

import com.bumble.appyx.core.modality.BuildContext
import com.bumble.appyx.core.node.Node
import com.bumble.appyx.core.plugin.Plugin

/** Builds a node of one type from the build context and its plugins. */
fun interface AssistedNodeFactory<NODE : Node> {
    fun create(buildContext: BuildContext, plugins: List<Plugin>): NODE
}

/** The node factories of a graph, by node type. */
interface NodeFactoriesBindings {
    fun nodeFactories(): Map<Class<out Node>, AssistedNodeFactory<*>>
}

/** Builds a child node of type [NODE] with the factory that the nearest graph holds for it. */
inline fun <reified NODE : Node> Node.createNode(
    buildContext: BuildContext,
    plugins: List<Plugin> = emptyList(),
): NODE = createNode(NODE::class.java, buildContext, plugins)

/** The same, for callers that name the node's class (Java ones). */
fun <NODE : Node> Node.createNode(nodeClass: Class<NODE>, buildContext: BuildContext, plugins: List<Plugin>): NODE {
    val factory = bindings<NodeFactoriesBindings>().nodeFactories()[nodeClass]
        ?: error("No node factory for ${nodeClass.name}")
    return nodeClass.cast(factory.create(buildContext, plugins))
}

/** Inputs that a parent hands to the node it builds, as a plugin. */
interface NodeInputs : Plugin

inline fun <reified I : NodeInputs> Node.inputs(): I = plugins.filterIsInstance<I>().single()
