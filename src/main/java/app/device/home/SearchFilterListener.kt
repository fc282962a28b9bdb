/*
 * Filters the fragment's devices by name as search text arrives, writing each result to
 * filteredDevices while allDevices stays unchanged.
 */
package app.device.home

import app.device.bean.DeviceBean
import app.callback.TitleSetter

class SearchFilterListener(
    private val fragment: DeviceListFragment
) : TitleSetter {
    override fun setTitle(text: String?) {
        // Null text leaves the current filter as it is.
        if (text == null) {
            return
        }
        with(fragment.viewModel) {
            // Empty text restores the full list when the filter had narrowed it, for example 2 of
            // 5 shown.
            if (text.isEmpty() && (filteredDevices.value?.size ?: 0) != allDevices.size) {
                filteredDevices.value = allDevices
                return
            }
            // Filters allDevices case-insensitively, so results narrow and widen with the text.
            // Unnamed devices never match.
            val list = mutableListOf<DeviceBean>()
            allDevices.forEach {
                if (it.name?.contains(text, ignoreCase = true) == true)
                    list.add(it)
            }
            filteredDevices.value = list
        }
    }
}
