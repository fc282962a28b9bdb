package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.message.model.MessageBean;

/**
 * item项的绑定设置
 */
public abstract class ItemBinding extends ViewDataBinding {
    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView unread;

    protected MessageBean item;

    public MessageBean getItem() {
        return item;
    }

    /**
     * Stores the three views once. item is written by the subclass's setItem.
     */
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.unread = imageView;
    }

    public abstract void setItem(MessageBean item);

}
