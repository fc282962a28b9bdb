package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.common.other.ServiceTextView;
import com.hbb20.CountryCodePicker;

/**
 * Holds the form's views, each assigned once. The parameter order differs from field order, so the
 * concrete binding must pass its slots in this signature's order.
 */
public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView eyeButton;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final TextView submitView;
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final TextView serviceView;

    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
            ImageView backButton, ImageView clearButton, View doubleView, ImageView eyeButton, EditText phoneInput,
            EditText codeInput, EditText passwordInput, LinearLayout formLayout, TextView submitView,
            CountryCodePicker countryPicker, TextView serviceView, ServiceTextView topLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.eyeButton = eyeButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.formLayout = formLayout;
        this.submitView = submitView;
        this.countryPicker = countryPicker;
        this.serviceView = serviceView;
    }

}
