// Host-side harness for running the app under Robolectric against the stub backend: starts the
// backend, points the app's base-URL setting and the JVM proxy (for the ad host) at it, pumps the
// main looper while background calls finish, and reads what a screen shows.
package stubbackend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object AppHost {

    val backend: StubBackend by lazy {
        StubBackend.start().also {
            System.setProperty("app.base_url", it.baseUrl())
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port().toString())
        }
    }

    /** Runs main-looper work until cond holds, giving background calls time to answer. */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    /** The next activity the app asked to start, if any. */
    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts an activity from an intent the app sent, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Waits for the app to start another activity and returns its intent. */
    fun waitNext(timeoutMs: Long = 10_000): Intent? {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = next(); intent != null }
        return intent
    }

    /** Waits for the app to start another activity, then starts it. */
    fun follow(timeoutMs: Long = 10_000): Activity? = waitNext(timeoutMs)?.let { open(it) }

    /** The texts of the visible text views below a view, in layout order. */
    fun texts(view: View?): List<String> {
        if (view == null || view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    /** What a person sees on an activity: its screen, then any dialogs over it. */
    fun describe(activity: Activity): String {
        val sb = StringBuilder("Screen: ${activity.javaClass.simpleName}\n")
        sb.append("  texts: ").append(texts(activity.window.decorView)).append('\n')
        if (activity is FragmentActivity) {
            for (f in activity.supportFragmentManager.fragments) {
                if (f is DialogFragment && f.dialog?.isShowing == true) {
                    sb.append("  dialog ${f.javaClass.simpleName}: ").append(texts(f.dialog!!.window!!.decorView)).append('\n')
                }
            }
        }
        return sb.toString()
    }

}
