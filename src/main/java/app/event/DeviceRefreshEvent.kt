package app.event

/**
 * Posted sticky on EventBus when the device list is out of date (a machine renamed or deleted);
 * the list reloads when it next sees it.
 */
open class DeviceRefreshEvent
