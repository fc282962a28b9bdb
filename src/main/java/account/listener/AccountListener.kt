/*
 * Callback contract through which AccountManager pushes each new login, auth-result and
 * registration state to its observers.
 */
package account.listener

import app.state.LoginState
import app.state.RegisterState
import app.state.TaskState

interface AccountListener {
    fun onLoginStateChanged(state: LoginState)

    fun onAuthResultChanged(state: TaskState)

    fun onRegisterStateChanged(state: RegisterState)
}
