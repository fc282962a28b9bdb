/*
 * Fills the device manager screen from a PlotConfigBean. The interval, memory buffer size, thread
 * count and bucket count go to their counters. drawingSize is matched against the view model's
 * sizeOptions to choose the label shown in tvDrawSize.
 */
package app.devicedetail.listener

import androidx.lifecycle.Observer
import app.device.bean.PlotConfigBean
import com.allatia.chain.chap.module.devicedetail.activity.DeviceManagerActivity
import java.util.regex.Pattern

class ConfigDataConsumer<T>(
    private val activity: DeviceManagerActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        val configBean = t as PlotConfigBean
        val mBinding = activity.mDataBinding
        // Leading digits of the interval, 1 when there are none
        val pattern = Pattern.compile("^\\d+")
        val matcher = pattern.matcher(configBean.interval)
        // For "12h" this gives 12, and for "h12" it gives 1 because the match must start at the
        // beginning. A digit run too long for Int makes toInt throw.
        val interval = if (matcher.find()) matcher.group(0)?.toInt() ?: 1 else 1
        mBinding.pcInterval.setCount(interval)
        mBinding.pcMemory.setCount(configBean.memoryBufferSize)
        mBinding.pcThreads.setCount(configBean.threads)
        mBinding.pcBuckets.setCount(configBean.buckets)
        val tvDrawSize = mBinding.tvDrawSize
        val sizeLabels = activity.viewModel.sizeLabels
        val viewModel = activity.viewModel
        val drawingSize = configBean.drawingSize
        val size = viewModel.sizeOptions.size
        // The first option whose kSize equals drawingSize sets sizeIndex. With no match, sizeIndex
        // keeps its earlier value, which then picks the label from sizeLabels.
        for (index in 0 until size) {
            if (viewModel.sizeOptions[index].kSize == drawingSize) {
                viewModel.sizeIndex = index
                break
            }
        }
        tvDrawSize.text = sizeLabels[viewModel.sizeIndex]
    }
}
