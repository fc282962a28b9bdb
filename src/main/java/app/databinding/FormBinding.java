/*
 * Holds the views of a form with inputs for a phone number, a verification code and a captcha. It
 * also holds the captcha image and state icon, a country code picker, and buttons to go back, send
 * a code and submit. A subclass resolves the views from its layout and passes them to the
 * constructor, which stores them in final fields. No variable is bound and no bind logic lives
 * here.
 */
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

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final TextView goButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView captchaImage;
    @NonNull
    public final ImageView captchaStateIcon;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText captchaInput;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final TextView sendCodeButton;
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final TextView titleView;

    /**
     * The order of the arguments, not the layout's slot order, decides which view lands in which
     * field, so a subclass must pass the views in exactly this sequence.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView goButton,
            ImageView backButton, ImageView captchaImage, View captchaLine, ImageView captchaStateIcon, EditText phoneInput,
            EditText codeInput, EditText captchaInput, LinearLayout formLayout, TextView sendCodeButton,
            CountryCodePicker countryPicker, TextView titleView, ServiceTextView topLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goButton = goButton;
        this.backButton = backButton;
        this.captchaImage = captchaImage;
        this.captchaStateIcon = captchaStateIcon;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.captchaInput = captchaInput;
        this.formLayout = formLayout;
        this.sendCodeButton = sendCodeButton;
        this.countryPicker = countryPicker;
        this.titleView = titleView;
    }

}
