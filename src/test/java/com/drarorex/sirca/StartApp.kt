/*
 * Boots the app from its launch intent and follows screens for as long as each one starts another
 * within five seconds. It then draws the last screen into a PNG under target and prints where the
 * file went. Each step consumes the started intent, so the loop never revisits it. The harness is
 * closed even when a step throws.
 */
package com.drarorex.sirca

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (not a test: surefire's default includes skip it): boots the app from the launcher
 * activity its manifest declares, with the replacement server running, follows each screen the app
 * starts by itself, then prints the screen it reached and writes its picture to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val run = AppRun()
        try {
            val app = RuntimeEnvironment.getApplication()
            var next = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen: Activity? = null
            while (next != null) {
                @Suppress("UNCHECKED_CAST")
                screen = run.start(Class.forName(next.component!!.className) as Class<Activity>, next)
                // runCatching turns a waitFor timeout into a failure result, which ends the loop
                // on the current screen.
                val started = runCatching { run.waitFor("another screen", 5_000) { shadowOf(screen).peekNextStartedActivity() != null } }
                next = if (started.isSuccess) shadowOf(screen).nextStartedActivity else null
            }
            val view = screen!!.window.decorView
            // NATIVE graphics mode makes drawing produce real pixels; the bitmap takes the size of
            // the window's decor view.
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(picture))
            val file = File("target", "${screen.javaClass.simpleName}.png")
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Reached ${screen.javaClass.name}; screenshot ${file.absolutePath}")
        } finally {
            run.close()
        }
    }
}
