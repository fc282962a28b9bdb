package app.state

/**
 * Ordinals follow declaration order, so inserting a constant shifts the later ones.
 */
enum class RegisterState {
    NONE,
    //注册中
    REGISTERING,
    //注册失败
    REGISTER_FAILED,
 //注册中 成功
    REGISTERING_SUCC,
}
