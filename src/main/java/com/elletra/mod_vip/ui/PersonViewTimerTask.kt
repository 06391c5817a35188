/*
 * Timer task that, on each run, posts a PersonViewRunnable wrapping itself to the activity's UI
 * thread.
 */
package com.elletra.mod_vip.ui

import com.lanrotro.basicmodule.entity.PersonalInfoBean

import java.util.TimerTask

class PersonViewTimerTask(internal val activity: VipCenterActivity,internal val personalInfoBean: PersonalInfoBean):TimerTask() {

    override fun run() {
        activity.runOnUiThread (PersonViewRunnable(this))
    }
}
