/*
 * Abstract binding for a message row: it holds the row's time and title text views, its unread
 * image, and the MessageBean the concrete binding last received through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.message.model.MessageBean;

/**
 * item项的绑定设置
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
    public final TextView timeView;

    public final TextView titleView;

    public final ImageView unread;

    /**
     * Null until setItem first runs, so getItem can return null.
     */
    protected MessageBean item;

    public MessageBean getItem() {
        return item;
    }

    /**
     * Stores the three views once. item is written by the subclass's setItem.
     */
    public ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timeView, TextView titleView, ImageView unread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeView = timeView;
        this.titleView = titleView;
        this.unread = unread;
    }

    /**
     * The concrete binding stores the item, marks it dirty and requests a rebind, so both texts
     * are rewritten on the next pass.
     */
    public abstract void setItem(MessageBean item);

}
