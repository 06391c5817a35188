/*
 * An empty BaseEvent subclass whose type alone tells this event apart.
 */
package com.lanrotro.basicmodule.event.pay

import com.lanrotro.basicmodule.event.BaseEvent

class PaySuccessEvent : BaseEvent()
