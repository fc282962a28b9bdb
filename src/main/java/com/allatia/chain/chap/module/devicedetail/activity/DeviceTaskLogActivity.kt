/*
 * Shows one task's log text in a scroll view with a searchable nav bar. `initData` observes
 * `TaskLogViewModel`'s `taskLog` and load state, then sets host id, task id and uuid from the
 * intent before `load()`. The activity is registered as the nav bar's search-text callback, and
 * `setTitle` recolours every case-insensitive literal match of the query in the current log.
 * `onReady` switches the nav bar into search mode.
 */
package com.allatia.chain.chap.module.devicedetail.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModelProvider
import app.base.activity.BaseDataBindingActivity
import app.callback.PageCallback
import app.callback.TitleSetter
import app.databinding.ScrollNavBinding
import app.devicedetail.listener.TaskLogClickListener
import app.devicedetail.listener.TaskLogObserver
import app.devicedetail.listener.TaskLogStateObserver
import app.plot.viewmodel.TaskLogViewModel
import app.state.ViewHandle
import app.state.HandleManager
import com.allatia.chain.chap.R
import java.util.regex.Pattern
import kotlin.lazy

class DeviceTaskLogActivity : BaseDataBindingActivity<ScrollNavBinding>(), TitleSetter {

    /**
     * Holds the handle from binding the scroll view with `TaskLogClickListener` in `initView`.
     */
    var actionHandle: ViewHandle<*>? = null

    val mViewModel by lazy { ViewModelProvider(this).get(TaskLogViewModel::class.java) }

    override val layoutId: Int
        get() = R.layout.activity_device_task_log

    override fun onReady() {
        mDataBinding.navBar.showSearchMode()
    }

    /**
     * Receives the search text. When no log has loaded yet, the value is null and nothing changes.
     */
    override fun setTitle(text: String?) {
        val content = mViewModel.taskLog.value
        val textView = mDataBinding.tvLog
        if (content != null) {
            // An empty query is sent to the else branch, which shows the log without highlights; a
            // quoted empty pattern would instead match a zero-length span at every position.
            if (!text.isNullOrEmpty()) {
                val color = getColor(R.color.title_selected)
                val spannable = SpannableString(content)
                // The search text is matched literally, ignoring case
                val pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(spannable)
                // Each match gets its own span. For example, the log "Error: error" with query
                // "err" is coloured at 0–3 and 7–10.
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                textView.text = spannable
            } else {
                // Replacing the text with the plain string drops any highlights from an earlier
                // query.
                textView.text = content
            }
        }
    }

    override fun initData() {
        // The observers are registered before `load()`, so the log and its state reach
        // `TaskLogObserver` and `TaskLogStateObserver` once loading runs.
        mViewModel.taskLog.observe(this, TaskLogObserver(this))
        mViewModel.getLoadState().observe(this, TaskLogStateObserver(this))
        // The three extras are all read before load().
        val hostId = intent.getStringExtra("device_hostId")
        val taskId = intent.getStringExtra("device_taskId")
        val uuid = intent.getStringExtra("device_uuid")
        mViewModel.apply {
            this.hostId = hostId
            this.taskId = taskId
            deviceUuid = uuid
        }
        mViewModel.load()
    }

    override fun initView() {
        mDataBinding.navBar.setNavigationBackCallBack(this)
        // This activity receives search text changes, which reach `setTitle` as the query.
        mDataBinding.navBar.setNavigationSearchTextChangeCallBack(this)
        actionHandle = HandleManager.instance
            .bind(mDataBinding.scrollView, TaskLogClickListener(this))
    }

    companion object {

        const val defaultValue = 0
    }


}
