/*
 * Swallows any throwable and returns null for primary 0 or 1, throws otherwise, and shares one
 * instance for each value.
 */
package app.util

class ThrowableIgnorer(val primary: Int) : (Throwable) -> Unit? {

    override fun invoke(e: Throwable): Unit? {
        if (primary != 0 && primary != 1) throw NullPointerException()
        return null
    }

    companion object {
        @JvmField val plainInstance = ThrowableIgnorer(0)

        @JvmField val alternateInstance = ThrowableIgnorer(1)
    }
}
