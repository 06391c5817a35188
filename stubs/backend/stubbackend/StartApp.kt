// The start command: launches the app the way its host does (Robolectric, the manifest's
// Application and launcher activity) against the stub backend, and prints what shows.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stubbackend

import android.widget.TextView
import com.elletra.mod_main.module.splash.SplashActivity
import com.norsanor.commonmodule.dialog.AgreeDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppHost.backend
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.waitUntil(2000) { false }
        println(AppHost.describe(splash))
        val agree = splash.supportFragmentManager.fragments.filterIsInstance<AgreeDialog>().firstOrNull()
        if (agree != null) {
            println("Tapping 同意 on the consent dialog")
            agree.dialog!!.findViewById<TextView>(com.norsanor.commonmodule.R.id.tv_agree).performClick()
        }
        val main = AppHost.follow() ?: return
        AppHost.waitUntil(3000) { false }
        println(AppHost.describe(main))
    }
}
