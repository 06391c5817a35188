package com.elletra.mod_main.eventbus

import com.lanrotro.basicmodule.event.BaseEvent

/**
 * 描述：重新获取我的游戏item的在线时长
 */
class RefreshMyGameTimerEvent : BaseEvent() {
}
