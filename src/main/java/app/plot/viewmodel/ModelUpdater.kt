package app.plot.viewmodel

import app.cache.task.DeleteTask
import app.device.bean.DeviceDeleteBean

/**
 * Runs the shared delete task with the view model's token and the given bean.
 */
class ModelUpdater(val model: DeviceDeleteBean, val listener: DetailViewModel): Runnable {

    override fun run() {
        // The token and bean are set before load so that the request uses them.
        val th = (listener.profileModelLazy.value as DeleteTask)
        th.token = listener.accountId
        th.delete = model
        th.load()
    }
}
