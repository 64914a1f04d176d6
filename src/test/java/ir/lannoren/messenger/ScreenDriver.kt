package ir.lannoren.messenger

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlinx.coroutines.awaitCancellation

/** Drives an activity, MainActivity unless told, under Robolectric through Compose's semantics tree, as a user would. */
class ScreenDriver(
    private val controller: ActivityController<out Activity> = Robolectric.buildActivity(MainActivity::class.java).setup(),
) {
    val activity: Activity = controller.get()

    init {
        open += this
    }

    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Robolectric draws no frames, and Compose lays a changed tree out while drawing: lay it
        // out here, as a frame would.
        composeRoots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] holds, as the app's background work finishes. */
    fun waitUntil(what: String, timeoutMillis: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; the screen shows ${texts()}" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The Compose roots of the activity's window and of the dialogs over it. */
    private fun composeRoots(): List<ViewRootForTest> {
        fun find(view: View): ViewRootForTest? = when {
            view is ViewRootForTest -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }
        return (listOf(activity.window.decorView) + windows).distinct().mapNotNull(::find)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        composeRoots().ifEmpty { error("No Compose content on the screen") }
            .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The node's texts, and its content description (an icon's, say). */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text on the screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }.filter { it.isNotBlank() }

    fun hasText(text: String) = texts().any { it.contains(text) }

    /** The closest node at or above the one that shows [text] that can be clicked. */
    private fun nodeWithText(text: String): SemanticsNode =
        nodes().firstOrNull { n -> n.texts().any { it == text } } ?: error("No \"$text\" on ${texts()}")

    fun click(text: String) {
        val node = nodeWithText(text)
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: error("\"$text\" can't be clicked")
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Presses [text] long (a chat's menu, say). */
    fun longClick(text: String) {
        val node = nodeWithText(text)
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnLongClick in it.config }
            ?: error("\"$text\" can't be long-clicked")
        clickable.config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
    }

    /** Where [text] is on the screen, from its top (to tell the order of messages). */
    fun top(text: String): Float = nodeWithText(text).boundsInRoot.top

    /** Presses the system back button. */
    fun back() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Scrolls the list on the screen up to its top (the oldest messages of a timeline). */
    fun scrollToTop() {
        val list = nodes().first { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        idle()
    }

    fun isEnabled(text: String): Boolean {
        val node = nodeWithText(text)
        return generateSequence(node) { it.parent }.none { SemanticsProperties.Disabled in it.config }
    }

    /** Moves the first slider on the screen to [value]. */
    fun slide(value: Float) {
        val slider = nodes().first { SemanticsActions.SetProgress in it.config }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(value)
        idle()
    }

    /** Answers the activity that the app started last for a result (a picker, say) with the data that [data] makes of its intent. */
    fun answer(resultCode: Int = Activity.RESULT_OK, data: (Intent) -> Intent?) {
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("No activity was started for a result")
        shadowOf(activity).receiveResult(started.intent, resultCode, data(started.intent))
        idle()
    }

    /** Drags a finger across the screen from ([x0], [y0]) to ([x1], [y1]), as fractions of its size. */
    fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
        val view = activity.window.decorView
        val start = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, step: Int, fraction: Float) {
            val x = view.width * (x0 + (x1 - x0) * fraction)
            val y = view.height * (y0 + (y1 - y0) * fraction)
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + step * 16L, action, x, y, 0))
        }
        send(android.view.MotionEvent.ACTION_DOWN, 0, 0f)
        (1..10).forEach { send(android.view.MotionEvent.ACTION_MOVE, it, it / 10f) }
        send(android.view.MotionEvent.ACTION_UP, 11, 1f)
        idle()
    }

    /** Types [text] into the [index]th editable field on the screen. */
    fun type(text: String, index: Int = 0) {
        val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    companion object {
        private val open = mutableListOf<ScreenDriver>()

        init {
            // An open popup (a menu) waits for a frame and checks its place again for as long as
            // it shows, and Robolectric runs frames back to back: idling never ended. As in
            // Compose's own tests, such endless work waits for ever instead.
            @OptIn(InternalComposeUiApi::class)
            WindowRecomposerPolicy.setFactory { view ->
                view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
                })
            }
        }

        /** Runs the main looper until [condition] holds, with no screen open. */
        fun waitFor(what: String, timeoutMillis: Long = 60_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /**
         * Ends the activities of a test and waits until their Compose has shut down: Compose's
         * dispatcher outlives a test, and what it posts after Robolectric resets the main thread
         * (a recomposer whose last effect ends on a background thread, say) never runs, which
         * stops Compose for every later test.
         */
        fun closeAll() {
            val recomposers = open.flatMap { it.composeRoots() }.mapNotNull { it.view.findViewTreeCompositionContext() as? Recomposer }
            open.forEach { it.controller.pause().stop().destroy() }
            open.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            waitFor("the activities' Compose to shut down") { recomposers.all { it.currentState.value == Recomposer.State.ShutDown } }
        }
    }
}
