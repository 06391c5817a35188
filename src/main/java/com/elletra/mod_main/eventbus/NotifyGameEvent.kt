/*
 * Event carrying a list of GameBean items together with an integer operation type.
 */
package com.elletra.mod_main.eventbus

import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.BaseEvent

data class NotifyGameEvent(val gameBean: ArrayList<GameBean>, val operateType: Int) : BaseEvent()
