package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.common.other.ServiceTextView;
import com.hbb20.CountryCodePicker;

/**
 * Holds the login views, each assigned once. Only seven of the constructor's views become fields,
 * so the concrete binding's argument order must match this signature.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView forgotView;
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final ImageView eyeButton;
    @NonNull
    public final TextView serviceView;

    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton,
            TextView titleView, EditText phoneInput, EditText passwordInput, TextView registerView, TextView forgotView,
            CountryCodePicker countryPicker, ImageView eyeButton, TextView serviceView, ServiceTextView topLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.forgotView = forgotView;
        this.countryPicker = countryPicker;
        this.eyeButton = eyeButton;
        this.serviceView = serviceView;
    }

}
