/*
 * Passes the clicked list position to the view model's selectItem, then closes the activity's
 * popup if one is open. The parent, view and id arguments are not used.
 */
package app.devicedetail.listener

import android.view.View
import android.widget.AdapterView
import com.allatia.chain.chap.module.devicedetail.activity.DeviceHistoryTaskActivity

class HistoryTaskItemClickListener(
    private val activity: DeviceHistoryTaskActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.viewModel.selectItem(position)
        activity.popup?.dismiss()
    }
}
