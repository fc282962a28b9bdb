/*
 * Loads a device's plot configuration and derives three results: a PlotConfigBean, the disk usage
 * list sorted by name, and a parallel list whose last flag marks which disks are target
 * directories. canLoad checks token, hostId and deviceUuid in that order and reports only the
 * first missing one. On status 0 with a recordset, it delivers the triple by clearing isLoading
 * and calling the listener directly.
 */
package app.cache.task

import app.device.bean.PlotConfigBean
import app.device.bean.PlotConfigDiskUsageBean
import app.net.api.ApiService
import app.net.api.RetrofitHolder
import app.paging.PagingModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PlotConfigTask : PagingModel<Triple<PlotConfigBean, List<PlotConfigDiskUsageBean>, List<PlotConfigDiskUsageBean>>>() {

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
            getPlotConfig(token!!, hostId!!, deviceUuid!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ o ->
                        o.run {
                            if (status == 0) {
                                // A successful status that arrives with no recordset still fails.
                                if (recordset == null) {
                                    fail("recordset is null")
                                } else {
                                    recordset.let { bean ->
                                        var processes = 0
                                        val diskUsageBeanList = mutableListOf<PlotConfigDiskUsageBean>()
                                        val targets = mutableListOf<PlotConfigDiskUsageBean>()
                                        bean.diskUsage?.let {
                                            // Only disks present in diskUsage are listed, and
                                            // cacheDisks entries under other names are ignored.
                                            for ((key, value) in it) {
                                                // For example, cacheDisks {a: 2, b: 1} with disks a,
                                                // b and c gives counts of 2, 1 and 0 and a total of
                                                // 3, and only c gets a false flag.
                                                val usageProcess = bean.cacheDisks?.get(key) ?: 0
                                                processes += usageProcess
                                                diskUsageBeanList.add(PlotConfigDiskUsageBean(key, value.total,
                                                        value.usage, value.ssd, usageProcess, usageProcess > 0))
                                            }
                                        }
                                        // Sorting uses ItemNameComparator, so entries are ordered
                                        // by name with null names first.
                                        if (diskUsageBeanList.size > 1) {
                                            diskUsageBeanList.sortWith(ItemNameComparator())
                                        }
                                        // targets copies every sorted entry but replaces the last
                                        // flag. The flag is true only when targetDirectories
                                        // contains the name, and false when targetDirectories is
                                        // null.
                                        for (item in diskUsageBeanList) {
                                            targets.add(PlotConfigDiskUsageBean(item.name, item.total,
                                                    item.usage, item.ssd, item.processes,
                                                    bean.targetDirectories?.contains(item.name) ?: false))
                                        }
                                        // uuid, hostId and interval must be non-null. A null
                                        // targetDirectories becomes an empty list, and processes
                                        // is the summed count.
                                        val config = PlotConfigBean(bean.uuid!!, bean.hostId!!,
                                                bean.drawingSize, processes, bean.interval!!,
                                                bean.memoryBufferSize, bean.threads, bean.buckets,
                                                bean.targetDirectories ?: emptyList(),
                                                bean.drawingCount, bean.fingerprint,
                                                bean.saveDir, bean.tempDir)
                                        Triple(config, diskUsageBeanList, targets)
                                    }.run {
                                        isLoading = false
                                        listener?.onLoadSucceeded(this@PlotConfigTask, this)
                                    }
                                }
                            } else {
                                // A non-zero status fails with the server's msg, and transport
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
