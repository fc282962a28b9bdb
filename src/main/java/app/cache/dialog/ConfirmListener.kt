package app.cache.dialog

import app.device.bean.DeviceHostNameBean
import app.cache.task.RenameHostTask
import app.paging.LoadState
import d.n.a.j.g.b
import d.n.a.j.g.d_2

class ConfirmListener(val dialogContext: CacheDialogContext,
        val builder: b.a) : d_2.a {
    override fun a(dialog: b, which: Int) {
        val text = builder.l.text
        // Null or empty text keeps the dialog open and sends nothing; null becomes -1, which fails
        // the check.
        if (text?.length ?: -1 > 0) {
            dialog.dismiss()
            dialogContext.viewModel.run {
                pendingValue = text.toString()
                // The rename is only sent once detail data exists, because its hostId and uuid
                // come from it.
                detailLiveData.value?.run {
                    DeviceHostNameBean(this.hostId, pendingValue, this.uuid).let { bean ->
                        saveStateLiveData.j(LoadState.LOADING)
                        (listModelLazy.value as RenameHostTask).run {
                            token = accountId
                            hostName = bean
                            load()
                        }
                    }
                }
            }
        }
    }
}
