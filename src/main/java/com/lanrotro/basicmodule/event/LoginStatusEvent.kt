/*
 * Event telling subscribers whether the user is now logged in.
 */
package com.lanrotro.basicmodule.event

class LoginStatusEvent(val isLogin: Boolean) : BaseEvent()
