package com.fendano.ysmfxs

import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command (not a test; its name keeps it out of the default run):
 * mvn -B -ntp -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.route=walker]
 * Starts the stand-in server, launches the app as the launcher does, agrees to the privacy terms,
 * waits for the main screen (and the route's screen), and writes target/screen.txt and screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class StartApp {
    @get:Rule val compose = AppRun.composeRule()

    @Test fun start() {
        val route = System.getProperty("start.route")?.takeIf { it.isNotBlank() }
        val app = AppRun(compose).launch(route)
        app.waitFor("同意并继续").tap("同意并继续")
        // Without a route the main screen shows; a route's screen opens after the splash.
        if (route == null) app.waitFor("我的").settle(2_000) else app.settle(20_000)
        File("target/screen.txt").writeText(app.screenText())
        app.capture(File("target/screen.png"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
