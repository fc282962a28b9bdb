/*
 * Builds configured dialogs from one inflated layout. The builder records per-view settings in a
 * DialogController.AlertParams. create() inflates the layout through a ViewFinder, applies each
 * recorded setting to the view with that id, then sizes, positions and wires the window. The
 * dialog is a TouchDialog, so outside touches can reach an OutsideTouchListener.
 * OnViewClickListener handlers are wrapped in a ViewClickDelegate, so they also receive the dialog
 * that owns the clicked view.
 */
package app.dialog.core;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatia.chain.chap.base.R;

public class AlertDialog extends TouchDialog {
    /**
     * Field initializers run after the Dialog constructor, so getWindow() here already returns
     * this dialog's window; the controller's viewFinder stays null until create() fills it.
     */
    public DialogController controller = new DialogController(this, getWindow());

    /**
     * Setters only write into params, and create() reads params without clearing them, so one
     * builder can produce several dialogs and later setter calls show up in every later create().
     */
    public static class AlertDialogBuilder {
        public final DialogController.AlertParams params;

        public AlertDialogBuilder(Context context) {
            // Every dialog from this builder uses the alert_dialog style as its theme.
            params = new DialogController.AlertParams(context, R.style.alert_dialog);
        }

        public AlertDialogBuilder setLayoutId(int layoutId) {
            params.layoutId = layoutId;
            return this;
        }

        /**
         * Putting a second listener for the same view id replaces the first one in the
         * SparseArray.
         */
        public AlertDialogBuilder setOnViewClickListener(int viewId, OnViewClickListener listener) {
            params.viewClickListeners.put(viewId, listener);
            return this;
        }

        public AlertDialog create() {
            // Each create builds its own dialog, which its click delegates are given.
            AlertDialog current = new AlertDialog(params.context, params.theme);
            DialogController controller = current.controller;
            //布局必须setContentView
            if (params.layoutId == 0) {
                // A layout id of 0 means setLayoutId was never called, so creation stops here
                // before anything is inflated.
                throw new IllegalArgumentException("not setContentView()");
            }
            //用于查找view的对象
            ViewFinder viewFinder = new ViewFinder(params.context, params.layoutId);
            // The inflated root becomes the dialog's content, and the same finder is kept on the
            // controller for later lookups.
            controller.dialog.setContentView(viewFinder.view);//设置dialog的content
            controller.viewFinder = viewFinder;//给viewFinder赋值

            //设置触摸监听
            if (params.outsideTouchListener != null) {
                // When no listener was set, the dialog's touchListener stays null and TouchDialog
                // skips the callback.
                controller.dialog.touchListener = params.outsideTouchListener;
            }
            //设置文字(String)
            for (int i = 0, s = params.texts.size(); i < s; i++) {
                int k = params.texts.keyAt(i);
                CharSequence v = params.texts.valueAt(i);
                // SparseArray indexes run over keys in ascending order; an id missing from the
                // layout gives null from findView and is skipped without error.
                TextView t = viewFinder.findView(k);
                if (t != null)
                    t.setText(v);
            }
            //设置文字(Res->String)
            for (int i = 0, s = params.textIds.size(); i < s; i++) {
                // This loop runs after the plain-text loop, so for a view id present in both maps
                // the string resource wins.
                int k = params.textIds.keyAt(i);
                int v = params.textIds.valueAt(i);
                TextView t = viewFinder.findView(k);
                if (t != null)
                    t.setText(v);
            }
            //设置字体大小
            for (int i = 0, s = params.textSizes.size(); i < s; i++) {
                int k = params.textSizes.keyAt(i);
                int v = params.textSizes.valueAt(i);
                TextView t = viewFinder.findView(k);
                if (t != null)
                    t.setTextSize(v);
            }
            //设置字体颜色
            for (int i = 0, s = params.textColors.size(); i < s; i++) {
                int k = params.textColors.keyAt(i);
                int v = params.textColors.valueAt(i);

                // The stored value is a color resource id, not a color, and is resolved here; an
                // unknown id makes getColor throw Resources.NotFoundException.
                int textColor = params.context.getResources().getColor(v);

                TextView t = viewFinder.findView(k);
                if (t != null)
                    t.setTextColor(textColor);
            }
            //设置图片
            for (int i = 0, s = params.imageResIds.size(); i < s; i++) {
                int k = params.imageResIds.keyAt(i);
                int v = params.imageResIds.valueAt(i);
                ImageView t = viewFinder.findView(k);
                if (t != null)
                    t.setImageResource(v);
            }
            //设置view状态
            for (int i = 0, s = params.visibilities.size(); i < s; i++) {
                int k = params.visibilities.keyAt(i);
                int v = params.visibilities.valueAt(i);
                View t = viewFinder.findView(k);
                if (t != null)
                    t.setVisibility(v);
            }
            //设置点击事件
            for (int i = 0, s = params.clickListeners.size(); i < s; i++) {
                int k = params.clickListeners.keyAt(i);
                View.OnClickListener v = params.clickListeners.valueAt(i);
                View t = viewFinder.findView(k);
                if (t != null)
                    t.setOnClickListener(v);
            }
            //设置万能点击事件
            for (int i = 0, s = params.viewClickListeners.size(); i < s; i++) {
                int k = params.viewClickListeners.keyAt(i);
                // This loop runs after the plain click loop, so for the same view id the delegate
                // replaces any View.OnClickListener set above; each delegate captures the dialog
                // built in this call.
                OnViewClickListener v = params.viewClickListeners.valueAt(i);
                View t = viewFinder.findView(k);
                if (t != null)
                    t.setOnClickListener(new ViewClickDelegate(current, v));
            }

            Window window = controller.window;
            window.setGravity(params.gravity);//设置dialog的位置
            if (params.windowAnimations != 0) {
                window.setWindowAnimations(params.windowAnimations);//设置dialog的动画
            }
            // Width and height default to WRAP_CONTENT and gravity to Gravity.CENTER in
            // AlertParams; the vertical offset is reset to 0 on each create.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = params.width;//设置宽度
            layoutParams.height = params.height;//设置高度
            layoutParams.y = 0;//设置y轴的偏移量
            window.setAttributes(layoutParams);
            current.setCancelable(params.cancelable);
            // setCancelable(false) leaves outside-touch cancelling untouched; only a cancelable
            // dialog is also made to cancel on an outside touch.
            if (params.cancelable) {
                current.setCanceledOnTouchOutside(true);
            }
            // Null listeners are passed through as well, which leaves the dialog without that
            // callback.
            current.setOnCancelListener(params.onCancelListener);
            current.setOnDismissListener(params.onDismissListener);

            return current;
        }

    }

    /**
     * Receives the dialog with the view, so a handler can, for example, dismiss it after the
     * click.
     */
    public interface OnViewClickListener {
        void onClick(View view, AlertDialog dialog);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
