package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.allatia.chain.chap.common.other.ServiceTextView;

public abstract class EditProfileBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final EditText nameEdit;

  public final EditText phoneEdit;

  public final ImageView clearButton;

  public final ImageView iconView;

  public final TextView hintText;

  /**
   * Views arrive in this parameter order and are stored once. The subclass decides which inflated
   * view fills each parameter.
   */
  public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, EditText nameEdit, EditText phoneEdit, ImageView clearButton,
      ImageView iconView, TextView hintText, ServiceTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.clearButton = clearButton;
    this.iconView = iconView;
    this.hintText = hintText;
  }
}
