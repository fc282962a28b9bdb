/*
 * Binds the set-password dialog layout, which has no data variables. mapBindings fills eight
 * slots: the LinearLayout root in slot 0 and seven id-mapped views in slots 1 to 7, which the
 * parent constructor receives as back button, two password inputs, two eye buttons, confirm button
 * and agreement text. executeBindings only clears the pending flag, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class DialogSetPwdBindingImpl extends DialogSetPwdBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.input_pwd, 2);
        sViewsWithIds.put(R.id.pwd_show_hide, 3);
        sViewsWithIds.put(R.id.input_pwd_confirm, 4);
        sViewsWithIds.put(R.id.pwd_show_hide_confirm, 5);
        sViewsWithIds.put(R.id.set_pwd_ok, 6);
        sViewsWithIds.put(R.id.tv_service_agreement, 7);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public DialogSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count, one more than the highest mapped slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }
    private DialogSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: confirmInput takes slot 4 and passwordEyeButton takes slot
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.allatia.chain.chap.common.other.ServiceTextView) bindings[7]
            );
        // Slot 0 is the tagged root, the only view not found through the id map.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Marks one pending pass, so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, because no view reads a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
