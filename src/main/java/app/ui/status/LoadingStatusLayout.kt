/*
 * Supplies the layout resource shown while the status is loading.
 */
package app.ui.status

import base.status.StatusLayout
import com.allatia.chain.chap.base.R

class LoadingStatusLayout : StatusLayout() {

    override fun layoutId(): Int {
        return R.layout.layout_status_loading
    }
}
