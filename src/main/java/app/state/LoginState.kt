package app.state

/**
 * Ordinals follow declaration order, so inserting a constant shifts the later ones.
 */
enum class LoginState {
    // 无状态
    NONE,
    // 登录中
    LOGGING_IN,
    // 登录失败
    LOGIN_FAILED,
    // 登录成功
    LOGIN_SUCCESS,
    // 登录成功，但是不用提示
    LOGIN_SUC_NOT_TIPS,
}
