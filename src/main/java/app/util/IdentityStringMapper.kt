/*
 * Returns its input unchanged for primary 0, 1 or 2 and throws otherwise; the companion keeps one
 * shared instance for each accepted value.
 */
package app.util

class IdentityStringMapper(val primary: Int) : (String) -> String {

    override fun invoke(txt: String): String {
        if (primary !in 0..2) throw NullPointerException()
        return txt
    }
    companion object {
        @JvmField val plainInstance = IdentityStringMapper(0)

        @JvmField val alternateInstance = IdentityStringMapper(1)

        @JvmField val thirdInstance = IdentityStringMapper(2)
    }

}
