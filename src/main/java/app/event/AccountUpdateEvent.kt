package app.event

/**
 * The account was updated or cleared; the device list re-reads the token and loads again.
 */
open class AccountUpdateEvent
