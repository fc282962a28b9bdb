package app.event

/**
 * The signed-in account changed; the device list re-reads the token and loads again.
 */
open class AccountChangeEvent
