/*
 * One-method contract for receiving a nullable title string.
 */
package app.callback

interface TitleSetter {
    fun setTitle(title: String?)
}
