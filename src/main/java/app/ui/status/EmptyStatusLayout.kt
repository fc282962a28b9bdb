/*
 * Supplies the layout resource shown for the empty status.
 */
package app.ui.status

import base.status.StatusLayout
import com.allatia.chain.chap.base.R

class EmptyStatusLayout : StatusLayout() {

    override fun layoutId(): Int {
        return R.layout.layout_status_empty
    }
}
