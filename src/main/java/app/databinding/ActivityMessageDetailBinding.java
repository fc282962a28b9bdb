/*
 * Base binding for the message detail layout. The subclass passes in the navigation bar and the
 * two header texts. setProfile stores a MessageBean, and on the next binding pass the subclass
 * writes its title, content and formatted creation time into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.message.model.MessageBean;

import com.allatia.chain.chap.base.navigationbar.NavigationBar;

/**
 * Header views are assigned once in the constructor. profile holds the MessageBean last passed to
 * setProfile and may be null.
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navigationBar;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    public ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar navigationBar, TextView timeView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * Implementations must mark the profile dirty and request a rebind; the shown one then refills
     * the title, time and content texts.
     */
    public abstract void setProfile(MessageBean profile);

    protected MessageBean profile;

    public MessageBean getProfile() {
        return profile;
    }
}
