package app.event

/**
 * Posted on EventBus once the signed-in account has been cleared.
 */
class LogoutEvent : AccountUpdateEvent()
