/*
 * Holds the views of a login form for a subclass that resolves them from its layout. These are
 * phone and password inputs, a country code picker, a password visibility toggle, and text views
 * for submit, forgot and register. No variable is bound; the constructor only stores the views it
 * is given in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.common.other.ServiceTextView;
import com.hbb20.CountryCodePicker;

public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView forgotView;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView submitView;
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final ImageView eyeButton;
    @NonNull
    public final TextView registerView;

    /**
     * A subclass must pass the views in this parameter order; LoginLayoutBinding maps its array
     * slots onto it, which do not follow the same order.
     */
    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton,
            TextView forgotView, EditText phoneInput, EditText passwordInput, TextView loginTitleView, TextView submitView,
            CountryCodePicker countryPicker, ImageView eyeButton, TextView registerView, ServiceTextView topLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotView = forgotView;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.submitView = submitView;
        this.countryPicker = countryPicker;
        this.eyeButton = eyeButton;
        this.registerView = registerView;
    }

}
