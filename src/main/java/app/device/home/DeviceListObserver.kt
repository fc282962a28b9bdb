/*
 * Pushes each new device list into the fragment's item decoration, index bar and device adapter.
 * For a non-empty list, the index bar's source gets pinyin and index tags and is sorted by tag.
 * With isCompare on, that sorted source then yields the distinct tags for the side index.
 */
package app.device.home

import app.index.pinyin.IndexComparator
import app.index.pinyin.PinyinIndexer
import androidx.lifecycle.Observer
import app.device.bean.DeviceBean
import java.util.Collections

class DeviceListObserver(val fragment: DeviceListFragment): Observer<List<DeviceBean>> {

    override fun onChanged(value: List<DeviceBean>) {
        fragment.itemDecoration.items = value
        fragment.mDataBinding.indexBar.apply {
            sourceData = value
            // An empty list still reaches sourceData, the decoration and the adapter, but the
            // index letters and layout are left as they were.
            if (value.isNotEmpty()) {
                // Sort the source data by its pinyin index tags
                val helper = dataHelper as PinyinIndexer
                val source = sourceData
                if (source != null && source.isNotEmpty()) {
                    helper.toPinyin(source)
                    helper.assignIndexTags(source)
                    Collections.sort(source, IndexComparator(helper))
                }
                if (isCompare) {
                    // Tags are added in sorted order, keeping only the first of each, e.g. tags A,
                    // A, B give A, B.
                    indexData.clear()
                    // Collect the distinct index tags in sorted order
                    val sorted = sourceData
                    if (sorted != null && sorted.isNotEmpty()) {
                        for (i in 0 until sorted.size) {
                            val tag = sorted[i].indexTag
                            if (!indexData.contains(tag)) {
                                indexData.add(tag)
                            }
                        }
                    }
                    refreshIndex()
                }
                requestLayout()
            }
        }
        fragment.deviceAdapter?.apply {
            // The adapter's list is replaced in full by the observed list and redrawn in one go.
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }
    }
}
