package app.ui.immersive

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.tapjoy.Tapjoy
import com.oblalin.mlmaster.App
import com.oblalin.mlmaster.ui.splash.SplashActivity

/**
 * Activity in which it's content will be displayed in full screen.
 */
open class ImmersiveActivity : AppCompatActivity() {
    private val currentApiVersion = Build.VERSION.SDK_INT

    /**
     * When true, an activity recreated by the OS before the app is fully initialized is finished and
     * the app restarts from the beginning of the cycle, which is [SplashActivity].
     */
    open val checkIfRecreatedActivity: Boolean = true

    /**
     * Changes the numbers of text view using animation.
     * For example: if from = 0 and to = 300, it will turn the displayed number from 0 to 300
     * over 500 milliseconds.
     */
    fun animateNumericTextView(textView: TextView, from: Long, to: Long) {
        ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
            duration = 500
            addUpdateListener {
                // The animation runs on Float, so counts above 16,777,216 may show slightly off
                // intermediate and final values.
                val animatedValue = (it.animatedValue as Float).toLong()
                textView.text = "$animatedValue"
            }
        }.start()
    }

    /**
     * Fades in an animated view over 500 milliseconds; [duration] is not used.
     */
    fun fadeIn(view: View, duration: Long? = 500, onAnimationStart: (() -> Unit)? = null, onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.FadeIn)
            .duration(500)
            .onStart {
                onAnimationStart?.invoke()
                // Shown at the start so a hidden view is visible while its alpha rises.
                view.visibility = View.VISIBLE
            }
            .onEnd { onAnimationEnd?.invoke() }
            .playOn(view)
    }

    /**
     * Fades out an animated view over 500 milliseconds; [duration] is not used.
     */
    fun fadeOut(view: View, duration: Long? = 500, onAnimationStart: (() -> Unit)? = null, onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.FadeOut)
            .duration(500)
            .onStart {
                onAnimationStart?.invoke()
            }
            .onEnd {
                // GONE is applied only after the fade ends, so the view stays visible while it
                // fades. It also frees its layout space.
                view.visibility = View.GONE
                onAnimationEnd?.invoke()
            }
            .playOn(view)
    }

    /**
     * Fades out an animated view over 500 milliseconds; [duration] is not used. Will set the visibilty to
     * [View.INVISIBLE] instead of [View.GONE]
     */
    fun fadeOutInvisible(view: View, duration: Long? = 500, onAnimationStart: (() -> Unit)? = null, onAnimationEnd: (() -> Unit)? = null) {
        YoYo.with(Techniques.FadeOut)
            .duration(500)
            .onStart {
                onAnimationStart?.invoke()
            }
            .onEnd {
                view.visibility = View.INVISIBLE
                onAnimationEnd?.invoke()
            }
            .playOn(view)
    }

    /**
     * Hides the keyboard.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, a new unattached View supplies the window token argument.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() does not return from onCreate, so the full screen setup below still runs for
        // the finished activity.
        if (checkIfRecreatedActivity && !App.isFullyInitialized()) {
            val i = Intent(this, SplashActivity::class.java)
            // If SplashActivity is already in this task, the activities above it are cleared
            // instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
            finish()
        }

        // Set the content of the view to full screen.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            // The system clears these flags when the user reveals the bars. Reapplying them once
            // FULLSCREEN is dropped keeps the activity immersive.
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        // This mirrors onStart: Tapjoy is notified before the superclass stops, and after it
        // starts.
        Tapjoy.onActivityStop(this)
        super.onStop()
    }

    /**
     *  Whenever the focus of the immersive view changes, it will set the content view to full screen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only reapplied on gaining focus. Dialogs or the keyboard taking focus leave the flags
        // alone.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
