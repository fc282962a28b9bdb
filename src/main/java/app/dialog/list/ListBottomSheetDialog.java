/*
 * Shows a list of items in a sheet with a cancel button and reports a tapped row or the cancel
 * button to a ListDialogListener. The constructor inflates the list layout, attaches it either to
 * the host dialog or through layout params, chooses gravity and animation, and gives the
 * ListItemAdapter this sheet as its Dismissible. Clicks on the cancel button and on list rows all
 * arrive in onClick. onLayoutChange together with run caps the list height once layout has
 * happened.
 */
package app.dialog.list;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.core.base.BaseRecyclerAdapter;
import app.dialog.core.base.sheet.BaseBottomSheet;
import app.dialog.core.base.sheet.PendingLayoutAction;
import app.ui.handler.AnimStyleIds;

/**
 * A dialog to request a user to select an item in a list.
 */
public final class ListBottomSheetDialog extends BaseBottomSheet<ListBottomSheetDialog> implements
        BaseRecyclerAdapter.Dismissible, View.OnLayoutChangeListener, Runnable {

    public final RecyclerView recyclerView;
    public final ListItemAdapter adapter;
    public final TextView cancelButton;

    public ListDialogListener itemClickListener;
    /**
     * When true, every click, item clicks included, dismisses the sheet before the listener is
     * told.
     */
    public boolean dismissOnCancel = true;

    public ListBottomSheetDialog(Context context) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating against a throwaway FrameLayout without attaching lets the root's layout_
        // attributes become FrameLayout params.
        final View container = inflater.inflate(R.layout.simple_list, new FrameLayout(this.context), false);
        if (container == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        this.contentView = container;
        if (contentView == null) throw new IllegalStateException("are you ok?");
        this.recyclerView = contentView.findViewById(R.id.recycler);
        if (contentView == null) throw new IllegalStateException("are you ok?");
        this.cancelButton = contentView.findViewById(R.id.cancel);
        // As a dialog, the view goes in through the host's delegate; otherwise size and gravity
        // are taken from the view's own layout params.
        if (isDialog()) {
            host.getDelegate().setContentView(contentView);
        } else {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // The layout's width and height are copied only while both are still WRAP_CONTENT, so
            // an explicit size set earlier is kept.
            if (lp != null && this.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && this.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                this.width = lp.width;
                if (isDialog()) {
                    Window window = host.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams windowLp = window.getAttributes();
                        windowLp.width = this.width;
                        window.setAttributes(windowLp);
                    }
                } else {
                    ViewGroup.LayoutParams params = null;
                    if (this.contentView != null) {
                        params = contentView.getLayoutParams();
                    }
                    if (params != null) {
                        params.width = this.width;
                        this.contentView.setLayoutParams(params);
                    }
                }
                this.height = lp.height;
                if (isDialog()) {
                    Window window = host.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams windowLp = window.getAttributes();
                        windowLp.height = this.height;
                        window.setAttributes(windowLp);
                    }
                } else {
                    ViewGroup.LayoutParams params = null;
                    if (this.contentView != null) {
                        params = contentView.getLayoutParams();
                    }
                    if (params != null) {
                        params.height = this.height;
                        this.contentView.setLayoutParams(params);
                    }
                }
            }
            // A gravity of 0 means none was set; it is then read from Frame or Linear layout
            // params, and any other params type falls back to CENTER.
            if (this.gravity == 0) {
                if (lp instanceof FrameLayout.LayoutParams) {
                    applyGravity(((FrameLayout.LayoutParams) lp).gravity);
                } else if (lp instanceof LinearLayout.LayoutParams) {
                    applyGravity(((LinearLayout.LayoutParams) lp).gravity);
                } else {
                    applyGravity(Gravity.CENTER);
                }
            }
        }
        // This runs after the gravity step, so in the constructor the bottom animation replaces
        // any scale animation that applyGravity chose.
        this.animStyle = AnimStyleIds.bottomAnimStyle;
        if (isDialog()) {
            Window window = host.getWindow();
            if (window != null) {
                window.setWindowAnimations(this.animStyle);
            }
        }

        // Only the cancel button is wired here; onClick tells it apart from list rows by identity.
        TextView[] items = {cancelButton};
        for (TextView item : items) {
            item.setOnClickListener(this);
        }

        // No placeholder is passed; the check throws if the new adapter already has an owner
        // before this sheet becomes its Dismissible.
        adapter = new ListItemAdapter(this.context, null);
        if (adapter.owner != null) throw new IllegalStateException("are you ok?");
        adapter.dismissible = this;

        recyclerView.setAdapter(adapter);
    }

    public ListItemAdapter getListAdapter() {
        return adapter;
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    public ListDialogListener getSelectListener() {
        return itemClickListener;
    }

    public void setSelectListener(ListDialogListener listener) {
        itemClickListener = listener;
    }

    @Override
    public BaseBottomSheet applyGravity(int gravity) {
        if ((gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL)) {
            this.cancelButton.setText(null);
            this.animStyle = AnimStyleIds.scaleAnimStyle;
            if (isDialog()) {
                Window window = host.getWindow();
                if (window != null) {
                    window.setWindowAnimations(this.animStyle);
                }
            }
        }
        this.gravity = Gravity.getAbsoluteGravity(gravity,
                getContext().getResources().getConfiguration().getLayoutDirection());
        if (isDialog()) {
            Window window = host.getWindow();
            if (window != null) {
                window.setGravity(gravity);
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Rows must be direct children of the RecyclerView for getChildAdapterPosition to work. A
        // row that gives NO_POSITION is ignored. Tapping the row at adapter position 2 passes 2
        // and adapter.items.get(2).
        if (dismissOnCancel) dismiss();
        if (v == cancelButton) {
            if (itemClickListener != null)
                itemClickListener.onCancelClick(host);
        } else if (itemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (position != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(host, position, adapter.items.get(position));
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removes itself first, so one registration triggers at most one height pass. Sizes are
        // not final during this callback, so run is posted as a new task, or queued as a
        // PendingLayoutAction while the sheet is not ready.
        recyclerView.removeOnLayoutChangeListener(this);
        // 在这里无法获取到正确的宽高，于是在下一个全新的任务中访问
        if (isReady()) {
            host.postDelayed(this, 0);
        } else {
            PendingLayoutAction pendingAction = new PendingLayoutAction(this);
            pendingActions.add(pendingAction);
        }
    }

    @Override
    public void run() {
        // Caps the list at three quarters of the screen height. With heightPixels 1921, 1921 / 4 =
        // 480 and the cap is 1440, so a 1600-pixel list is set to 1440 and a 1000-pixel list goes
        // back to WRAP_CONTENT. Params are reassigned only when the value changes.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int maxHeight = (getContext().getResources().getDisplayMetrics().heightPixels / 4) * 3;
        int measuredHeight = recyclerView.getHeight();
        if (measuredHeight > maxHeight) {
            if (lp.height != maxHeight) {
                lp.height = maxHeight;
                recyclerView.setLayoutParams(lp);
            }
        } else {
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(lp);
            }
        }
    }
}
