package app.index.widget;

import com.allatia.chain.chap.customview.indexbar.widget.IndexBar;

import java.util.List;

import app.index.model.IndexEntity;

/**
 * 持有所关联 IndexBar 的监听器实现
 */
public class IndexBarBinder implements IndexBar.Listener {

    public final IndexBar indexBar;

    /**
     * Keeps the bar it was created with, and the reference cannot be changed afterwards.
     */
    public IndexBarBinder(IndexBar indexBar) {
        this.indexBar = indexBar;

    }

    /**
     * Scrolls the bar's list to the first item whose index tag is the pressed letter.
     */
    @Override
    public void onIndexPressed(int index, String text) {
        List<? extends IndexEntity> items = indexBar.sourceData;
        if (items == null || indexBar.layoutManager == null) return;
        for (int i = 0; i < items.size(); i++) {
            if (text.equals(items.get(i).indexTag)) {
                indexBar.layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
