package com.allatia.chain.chap.event

import app.event.DeviceRefreshEvent

/**
 * Posted when a machine's settings screen hands back its changed info; the device list hears it
 * as a DeviceRefreshEvent.
 */
class DeviceInfoChangedEvent : DeviceRefreshEvent()
