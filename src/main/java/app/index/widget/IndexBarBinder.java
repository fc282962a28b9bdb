package app.index.widget;

import com.allatia.chain.chap.customview.indexbar.widget.IndexBar;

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

}
