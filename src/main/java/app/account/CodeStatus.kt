/*
 * Three outcomes that SendSmsCode delivers through onLoadSucceeded rather than as failures.
 */
package app.account

enum class CodeStatus {
    SUCC,
    IMG_CODE,
    FREQUENT
}
