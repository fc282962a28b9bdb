/*
 * Concrete binding for the login layout. mapBindings fills eleven slots, the root plus ten views
 * found by the ids in sparseIds, and the private constructor passes them to LoginFormBinding in
 * the parent's parameter order. No variables are bound, so executeBindings only clears the dirty
 * flag that the constructor set. hasPendingBindings is therefore true from construction until the
 * first bind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.library.R;

import com.allatia.chain.chap.common.other.ServiceTextView;
import com.hbb20.CountryCodePicker;

public class LoginLayoutBinding extends LoginFormBinding  {
    /**
     * Slots 1 to 10 are keyed by view id, and slot 0 holds the root.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.login_title, 1);
        sparseIds.put(R.id.back, 2);
        sparseIds.put(R.id.phone_area, 3);
        sparseIds.put(R.id.input_account, 4);
        sparseIds.put(R.id.input_password, 5);
        sparseIds.put(R.id.pwd_show_hide, 6);
        sparseIds.put(R.id.forgot_pwd, 7);
        sparseIds.put(R.id.reg, 8);
        sparseIds.put(R.id.login_to, 9);
        sparseIds.put(R.id.tv_service_agreement, 10);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    /**
     * There is nothing to write to views; clearing the flag under the lock marks the binding as up
     * to date.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public LoginLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven is one more than the highest slot in sparseIds, so every id slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sparseIds));
    }

    private LoginLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent signature, not slot order. forgotView is slot 7, submitView
        // slot 9 and registerView slot 8.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[7], (EditText) bindings[4], (EditText) bindings[5], (TextView) bindings[1], (TextView) bindings[9], (CountryCodePicker) bindings[3], (ImageView) bindings[6], (TextView) bindings[8], (ServiceTextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the data binding id.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks one pending bind for the requestRebind call that follows.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

}
