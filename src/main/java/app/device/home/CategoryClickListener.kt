/*
 * Handles taps in the status filter popup. It moves the check mark from the old row to the tapped
 * row and stores the new index in the view model. It then publishes either all devices or only
 * those with the matching status, and closes the popup.
 */
package app.device.home

import android.view.View
import android.widget.AdapterView
import app.device.bean.DeviceStatus

class CategoryClickListener(val fragment: DeviceListFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val vm = fragment.viewModel
        if (vm.selectedIndex != position) {
            // The row order matches the filter menu built in the view model. Row 0 maps to null,
            // so it shows all devices.
            val mode = when (position) {
                1 -> DeviceStatus.NORMAL
                2 -> DeviceStatus.UNWORK
                3 -> DeviceStatus.SYNCING
                4 -> DeviceStatus.UNSYNC
                5 -> DeviceStatus.OFFLINE
                else -> null
            }
            vm.filterItems[position].checked = true
            vm.filterItems[vm.selectedIndex].checked = false
            vm.selectedIndex = position
            if (position == 0 || mode == null) {
                vm.filteredDevices.value = vm.allDevices
            } else {
                vm.filteredDevices.value = vm.allDevices.filterTo(mutableListOf()) { it.status == mode }
            }
        }
        fragment.popup?.dismiss()
    }
}
