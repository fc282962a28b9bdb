/*
 * Hands one delete request to the view model's shared DeleteTask, setting its token and bean
 * before load.
 */
package app.plot.viewmodel

import app.device.bean.DeviceDeleteBean

class DeleteDeviceRunnable(val deleteBean: DeviceDeleteBean, val viewModel: DeviceSettingViewModel): Runnable {

    override fun run() {
        val task = viewModel.deleteTaskLazy.value
        task.token = viewModel.token
        task.deleteBean = deleteBean
        task.load()
    }
}
