/*
 * Robolectric test of a cold start with no signed-in user. App has loaded the hero data,
 * SplashActivity routes to WelcomeActivity after its delay and finishes, and the welcome screen
 * shows both sign-in buttons. Native graphics mode makes the views really draw, so each screen is
 * saved as a PNG under target/screens, relative to the working directory.
 */
package com.oblalin.mlmaster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.heroes.HeroData
import com.oblalin.mlmaster.ui.splash.SplashActivity
import com.oblalin.mlmaster.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start job, and the README's start command: Android starts App, then the launcher activity;
 * a new user is sent from the splash screen to the welcome screen. Each screen is written to
 * target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    private fun screenshot(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        // The decor view must already be laid out, and a zero width or height makes createBitmap
        // throw. At 360 by 640 dp and xhdpi, a scale of 2, the screen is 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun startShowsSplashThenWelcomeForNewUser() {
        // App.onCreate has loaded the sample data from the encrypted assets
        assertTrue(HeroData.heroes.size >= 6)
        assertTrue(HeroData.skins.all { it.hero.skins.contains(it) })
        assertTrue(HeroData.abilities.all { it.hero.abilities.contains(it) })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "1-splash")
        // 600 ms passes the splash screen's 500 ms routing delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        // isFinishing shows that the splash called finish after starting the next screen.
        assertTrue(splash.isFinishing)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(welcome, "2-welcome")
        assertEquals(View.VISIBLE, welcome.binding.googleSignInButton.visibility)
        assertEquals(View.VISIBLE, welcome.binding.facebookSignInButton.visibility)
    }
}
