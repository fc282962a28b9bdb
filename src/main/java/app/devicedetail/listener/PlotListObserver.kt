/*
 * Refills one of DeviceManagerActivity's two adapters with each new list and redraws it; target 0
 * selects cacheAdapter and target 1 selects targetAdapter.
 */
package app.devicedetail.listener

import androidx.lifecycle.Observer
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity

class PlotListObserver<T>(val target: Int, val activity: Any?) :
    Observer<T> {

    override fun onChanged(list: T) {
        // The target is checked before any cast, so a bad target throws even when the activity is
        // valid.
        if (target != 0 && target != 1) throw NullPointerException()
        @Suppress("UNCHECKED_CAST")
        val result = list as List<Nothing>
        with(activity as DeviceManagerActivity) {
            val adapter = if (target == 0) cacheAdapter else targetAdapter
            with(adapter) {
                // Clearing and refilling keeps the same item list, so the adapter's reference to
                // it stays valid.
                getItems().clear()
                getItems().addAll(result)
                notifyDataSetChanged()
            }
        }
    }
}
