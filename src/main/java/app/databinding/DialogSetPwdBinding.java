/*
 * Base binding for the set-password dialog. It exposes the back button, the password and
 * confirmation inputs with their two visibility toggles, and the submit text, all filled by a
 * concrete subclass from its inflated layout. No data variables are declared, so callers attach
 * listeners and read the input through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.common.other.ServiceTextView;

public abstract class DialogSetPwdBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final EditText passwordInput;

  public final EditText confirmInput;

  public final ImageView passwordEyeButton;

  public final ImageView confirmEyeButton;

  /**
   * Typed as TextView, so any TextView subclass in the layout fits this slot.
   */
  public final TextView submitButton;

  /**
   * Views arrive in this parameter order and are stored once. The subclass decides which inflated
   * view fills each parameter.
   */
  public DialogSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, EditText passwordInput, EditText confirmInput, ImageView passwordEyeButton,
      ImageView confirmEyeButton, TextView submitButton, ServiceTextView textView) {
    // _localFieldCount is forwarded unchanged; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.passwordEyeButton = passwordEyeButton;
    this.confirmEyeButton = confirmEyeButton;
    this.submitButton = submitButton;
  }
}
