/*
 * Base class for the Robolectric app tests. It gives them the backend, a way to sign a user in,
 * and a reset of process-wide state before each test. signIn adds a user on the backend and saves
 * that user's id and token through SpUser, as a finished login does. Before each test, EventBus
 * caches and subscribers, the ad list and ARouter's context are reset.
 */
package com.elletra.accelerator

import com.norsanor.commonmodule.bean.UserInfo
import com.norsanor.commonmodule.network.ad.AdManager
import com.norsanor.commonmodule.sp.user.SpUser
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubbackend.AppHost

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val backend get() = AppHost.backend

    /** A backend user stored as the app's signed-in user, as a login leaves it. */
    fun signIn(name: String = "user", mobile: String = "13800000000"): Long {
        val id = backend.addUser(name, mobile)
        // The stored token is the backend's own token for the new id, so later signed requests are
        // accepted as that user.
        SpUser.saveUserInfo(UserInfo(user_id = id, token = backend.tokenOf(id)))
        return id
    }

    @Before
    fun resetProcessState() {
        AppHost.backend
        // A fresh process: these live in static state that Robolectric keeps between tests.
        EventBus.clearCaches()
        val bus = EventBus.getDefault()
        // typesBySubscriber is private, so reflection is used to list every registered subscriber.
        // A copy of its keys is taken before unregistering, because unregistering changes the map.
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
        AdManager.mAdList.clear()
        // ARouter keeps the first test's Application for navigation() without a context.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }
}
