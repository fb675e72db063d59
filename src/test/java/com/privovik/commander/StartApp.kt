package com.privovik.commander

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privovik.commander.android.entry.EntryActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `mvn -B -Dkotlin.compiler.daemon=false test -Dtest=StartApp` runs the
 * launcher activity under Robolectric against the backend stand-in, follows the activities it opens,
 * prints the texts on the screen and writes a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val startedAt = System.currentTimeMillis()
        val activity = AppRunner.run(EntryActivity::class.java) { System.currentTimeMillis() - startedAt > 5_000 }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /** The texts of the visible text views, or their hints where they are empty. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull((view.text?.takeIf { it.isNotBlank() } ?: view.hint)?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppRunner.startServer()
        }
    }
}
