package app.event

/**
 * Posted once a machine is deleted; the device list hears it as a DeviceRefreshEvent.
 */
class DeviceDeletedEvent : DeviceRefreshEvent()
