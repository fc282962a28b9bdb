/*
 * Supplies the error layout resource; it is open so subclasses can extend it.
 */
package app.ui.status

import base.status.StatusLayout
import com.allatia.chain.chap.base.R

open class ErrorStatusLayout : StatusLayout() {

    override fun layoutId(): Int {
        return R.layout.layout_status_error
    }
}
