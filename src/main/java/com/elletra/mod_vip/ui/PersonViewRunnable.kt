/*
 * When run, shows the task's profile on the task's activity.
 */
package com.elletra.mod_vip.ui

class PersonViewRunnable(private val task: PersonViewTimerTask) : Runnable {

    override fun run() {
        task.activity.updatePersonView(task.personalInfoBean)
    }
}
