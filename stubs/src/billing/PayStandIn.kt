// Stand-in for the payment service, written from the app's calls: no real payment can be made here.
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.elletra.mod_vip.bean.VipPriceBean

object PayStandIn {

    @Volatile
    private var paidForTest = false

    /** Only tests may make the stand-in answer paid. */
    fun setPaidForTest(paid: Boolean) {
        paidForTest = paid
    }

    /** Answers on the main thread: unpaid, unless a test set it to paid. */
    fun pay(activity: Activity, way: Int, price: VipPriceBean, callback: (paid: Boolean) -> Unit) {
        val paid = paidForTest
        Handler(Looper.getMainLooper()).post { callback(paid) }
    }
}
