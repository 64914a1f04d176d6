package ir.lannoren.messenger

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (see README): runs MainActivity under Robolectric with the panel
 * stand-in, prints the texts on its screen and writes a picture of it to target/screen.png.
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        PanelStandIn().use {
            val screen = ScreenDriver()
            screen.waitUntil("the first screen") { screen.texts().isNotEmpty() }
            screen.idle(1_000)
            val decorView = screen.activity.window.decorView
            val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
            decorView.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen texts:")
            screen.texts().forEach { println("  $it") }
            println("Picture: ${file.absolutePath}")
        }
    }
}
