/*
 * Concrete binding for the form layout. It finds the thirteen views listed by id, plus the root,
 * through mapBindings and hands them to FormBinding in the parent's argument order. It then
 * registers itself on the root view. No variables are bound, so executeBindings only clears the
 * dirty flag. No method here sets the flag again, so hasPendingBindings reports true only until
 * that first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatia.chain.chap.common.other.ServiceTextView;
import com.hbb20.CountryCodePicker;
import com.allatia.chain.chap.R;

public class FormLayoutBinding extends FormBinding {
    public static final SparseIntArray sparseIds;

    static {
        // Slots 1 to 13 are keyed by view id, with slot 0 as the root. Slot 1 is R.id.title.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.title, 1);
        sparseIds.put(R.id.back, 2);
        sparseIds.put(R.id.phone_area, 3);
        sparseIds.put(R.id.input_account, 4);
        sparseIds.put(R.id.layout_img_code, 5);
        sparseIds.put(R.id.input_img_code, 6);
        sparseIds.put(R.id.img_code_state, 7);
        sparseIds.put(R.id.img_code_content, 8);
        sparseIds.put(R.id.img_code_lin_view, 9);
        sparseIds.put(R.id.input_code, 10);
        sparseIds.put(R.id.msg_code, 11);
        sparseIds.put(R.id.account_go, 12);
        sparseIds.put(R.id.tv_service_agreement, 13);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    /**
     * There are no values to copy into views; resetting the flag under the lock is all that marks
     * the binding as up to date.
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

    public FormLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 14 must exceed the highest slot in sparseIds, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sparseIds));
    }

    private FormLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent signature, so slots cross over: goButton is slot 12,
        // titleView slot 1 and phoneInput slot 4.
        super(bindingComponent, root, 0, (TextView) bindings[12], (ImageView) bindings[2], (ImageView) bindings[8], (View) bindings[9], (ImageView) bindings[7], (EditText) bindings[4], (EditText) bindings[10], (EditText) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[11], (CountryCodePicker) bindings[3], (TextView) bindings[1], (ServiceTextView) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the data binding id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single bit covers the one pending first bind that requestRebind schedules.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

}
