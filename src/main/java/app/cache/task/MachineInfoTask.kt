/*
 * Loads one machine's details and turns them into a DeviceInfoBean plus seven label and value rows
 * for display. canLoad requires token, hostId and deviceUuid, checked in that order, and reports
 * only the first missing one. loadData sends the request on the io scheduler and handles the reply
 * on the main thread. When the status is 0 and a recordset exists, it delivers the pair by
 * clearing isLoading and calling the listener directly rather than through succeed.
 */
package app.cache.task

import app.device.bean.DeviceConfigBean
import app.device.bean.DeviceInfoBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import app.util.formatSize
import app.util.resString
import com.allatia.chain.chap.ChainApp
import com.allatia.chain.chap.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MachineInfoTask : PagingModel<Pair<DeviceInfoBean, List<DeviceConfigBean>>>() {

    /**
     * All three must be set before loading, and they are sent as given in the request.
     */
    var token: String? = null
    var hostId: String? = null
    var deviceUuid: String? = null

    override fun canLoad(): Boolean {
        var result = true
        if (token == null) {
            result = false
            checkParamsFailed("mToken")
        } else if (hostId == null) {
            result = false
            checkParamsFailed("mHostId")
        } else if (deviceUuid == null) {
            result = false
            checkParamsFailed("mDeviceUUid")
        }
        return result
    }

    override fun loadData() {
        RetrofitHolder.retrofit.create(ApiService::class.java).run {
            getMachineInfo(token!!, hostId!!, deviceUuid!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            if (status == 0) {
                                // A successful status that arrives with no recordset is still
                                // reported as a failure.
                                if (recordset == null) {
                                    fail("recordset data is null")
                                } else {
                                    // The recordset's hostId and uuid are asserted non-null here.
                                    recordset.let { bean ->
                                        DeviceInfoBean(bean.hostId!!, bean.uuid!!, bean.hostname, bean.bootTime, bean.isAllowUpnp,
                                                bean.isExceptionAlarm, bean.isManualStop, bean.isAutoSync, bean.isTimeoutAlarm,
                                                bean.alarmHour).run {
                                            val configs = mutableListOf<DeviceConfigBean>()
                                            // Each list is joined with one item per line, so ["A",
                                            // "B"] becomes "A\r\nB"; a null list leaves that row's
                                            // value null.
                                            val cpus = bean.cpus?.joinToString("\r\n")
                                            val gpus = bean.gpu?.joinToString("\r\n")
                                            val networks = bean.netCard?.joinToString("\r\n")
                                            // labels are string resource ids
                                            val name = DeviceConfigBean(resString(R.string.device_info_host_name),
                                                    bean.hostname)
                                            val version = DeviceConfigBean(resString(R.string.device_info_system_version),
                                                    bean.systemVersion)
                                            val cpu = DeviceConfigBean(resString(R.string.device_info_cpu), cpus)
                                            val mainBoard = DeviceConfigBean(resString(R.string.device_info_main_board),
                                                    bean.mainBoard)
                                            // Memory is the only value passed through formatSize,
                                            // with the application instance as the context.
                                            val memory = DeviceConfigBean(resString(R.string.device_info_memory),
                                                    formatSize(ChainApp.instance, bean.memory))
                                            val gpu = DeviceConfigBean(resString(R.string.device_info_gpu), gpus)
                                            val network = DeviceConfigBean(resString(R.string.device_info_network_card),
                                                    networks)
                                            // The row order is fixed: host name, system version,
                                            // CPU, main board, memory, GPU, network card.
                                            configs.addAll(arrayListOf(name, version, cpu, mainBoard,
                                                    memory, gpu, network))
                                            Pair(this, configs)
                                        }
                                    }.run {
                                        // isLoading is cleared before the listener runs, and with
                                        // a null listener the result is dropped without notice.
                                        isLoading = false
                                        listener?.onLoadSucceeded(this@MachineInfoTask, this)
                                    }
                                }
                            } else {
                                // Any non-zero status fails with the server's msg, and transport
                                // errors fail with the throwable's message.
                                fail(msg)
                            }
                        }
                    }, { o ->
                        fail(o.message)
                    })
        }
    }
}
