/*
 * Wraps a throwable in a new one built by reflection from the Constructor in bind. primary chooses
 * the argument shape, and any failure to build returns null.
 */
package app.util

import java.lang.reflect.Constructor

class ExceptionWrapper(val primary: Int, val bind: Any?) :
    (Throwable) -> Throwable? {

    override fun invoke(t: Throwable): Throwable? {
        if (primary !in 0..3) throw NullPointerException()
        val ret = bind as Constructor<*>
        return runCatching {
            when (primary) {
                1 -> ret.newInstance(t) as Throwable
                2 -> (ret.newInstance(t.message) as Throwable).apply { initCause(t) }
                // When the constructor has already set a cause, initCause throws, and runCatching
                // turns that into null.
                3 -> (ret.newInstance() as Throwable).apply { initCause(t) }
                else -> ret.newInstance(t.message, t) as Throwable
            }
        }.getOrNull()
    }
}
