/*
 * Fetches the device list for a token on an IO thread. Each record becomes a DeviceBean with a
 * mapped status, and the list is sorted by name. The result goes back on the main thread through
 * succeed or fail. canLoad reports a failed parameter check when the token is null.
 */
package app.device.load

import android.util.Log
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import app.device.bean.DeviceBean
import app.device.bean.DeviceStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 设备信息加载
 */
class DeviceListLoader : PagingModel<List<DeviceBean>>() {

    /**
     * The view model sets this before each load, and loadData force-unwraps it.
     */
    var token: String? = null

    override fun canLoad(): Boolean {
        return if (this.token == null) {
            checkParamsFailed("mToken");false
        } else true
    }

    override fun loadData() {
        // A new list is made on each call, so repeated loads do not pile up.
        val devices = mutableListOf<DeviceBean>()
        RetrofitHolder.retrofit.create(ApiService::class.java)
            .getMachines(token!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Status 0 means success. A null recordset still counts as success, with an empty
                // list.
                if (it.status == 0) {
                    it.recordset?.let { list ->
                        for (m in list) {
                            devices.add(
                                DeviceBean(m.host_id.orEmpty(), m.hostname, m.uptime, m.num_cpu, m.cpu_load, m.memory_load, m.disk_usage, m.tasks, m.farms, m.volume, m.is_online == 1, when (m.status) {
                                    1 -> DeviceStatus.NORMAL
                                    2 -> DeviceStatus.SYNCING
                                    3 -> DeviceStatus.UNSYNC
                                    5 -> DeviceStatus.UNWORK
                                    6 -> DeviceStatus.DELETE
                                    else -> DeviceStatus.OFFLINE
                                }, m.farm_size, m.uuid.orEmpty())
                            )
                        }
                    }
                    if (devices.size > 1) {
                        devices.sortWith(NameComparator())
                    }
                    succeed(devices)
                } else {
                    Log.d("TAG-DEVICE", "${it.msg}")
                    fail(it.msg)
                }
            }, {
                Log.d("TAG-DEVICE", "${it.message}")
                fail(it.message)
            })
    }

}
