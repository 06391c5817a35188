/*
 * Common supertype for EventBus events such as LoginStatusEvent.
 */
package com.lanrotro.basicmodule.event

abstract class BaseEvent
