/*
 * Declares the data-binding base for a card layout, exposing its check icon, card container and
 * discount text as final fields and holding title and subtitle strings. Subclasses implement the
 * two setters, while the getters only return what was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * 卡片布局的绑定实现
 */
public abstract class CardBinding extends ViewDataBinding {
    public final ImageView ivChecked;

    public final CardView cardView;

    public final TextView tvDiscount;

    /**
     * Stored by the subclass setter before a rebind is scheduled; null until set.
     */
    protected String subtitle;

    protected String title;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       ImageView ivChecked, CardView cardView, TextView tvDiscount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.cardView = cardView;
        this.tvDiscount = tvDiscount;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

}
