/*
 * Holds the per-dialog state that AlertDialog.AlertDialogBuilder.create() fills and reads: the
 * dialog, its window and the ViewFinder over its content. AlertParams carries every builder
 * setting, keyed by view id in SparseArrays, until create() applies them.
 */
package app.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogController {
    public AlertDialog dialog;
    /**
     * Set by create() after inflation; null before that.
     */
    public ViewFinder viewFinder;
    public Window window;

    public DialogController(AlertDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }


    /**
     * Each SparseArray maps a view id to one value, so a second entry for the same id overwrites
     * the first.
     */
    public static class AlertParams {
        public int theme;
        public Context context;

        /**
         * When true, create() also turns on cancelling by an outside touch.
         */
        public boolean cancelable = true;//设置点击返回键是否可以关闭Dialog
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public OutsideTouchListener outsideTouchListener;

        /**
         * Stays 0 until set, and create() throws IllegalArgumentException on 0.
         */
        public int layoutId;//布局Id

        public SparseArray<CharSequence> texts = new SparseArray<>();//用于设置文字
        public SparseArray<Integer> textIds = new SparseArray<>();//用于设置文字id
        public SparseArray<Integer> textSizes = new SparseArray<>();//用于设置文字大小
        /**
         * Holds color resource ids, which create() resolves with getColor.
         */
        public SparseArray<Integer> textColors = new SparseArray<>();//用于设置文字颜色
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();//用于设置点击事件
        public SparseArray<AlertDialog.OnViewClickListener> viewClickListeners = new SparseArray<>();//用于设置万能点击事件
        public SparseArray<Integer> imageResIds = new SparseArray<>();//用于设置图片(资源方式)
        public SparseArray<Integer> visibilities = new SparseArray<>();//用于设置View的显示状态

        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;//Dialog的宽度
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;//Dialog的高度
        /**
         * 0 keeps the theme's window animation, since create() only overrides non-zero values.
         */
        public int windowAnimations = 0;//Dialog的动画
        public int gravity = Gravity.CENTER;//Dialog位于屏幕中的位置

        public AlertParams(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }
    }

}
