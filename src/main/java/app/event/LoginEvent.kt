package app.event

/**
 * Posted on EventBus once an account has signed in.
 */
class LoginEvent : AccountChangeEvent()
