/*
 * Gives typed access to the change-password form of the changepwd layout, its save button and its
 * Header, and holds the layout's two variables. The password object and the handler reach the
 * layout only through the abstract setters, which a concrete subclass implements. inflate and bind
 * obtain an instance by forwarding the default component, as the other bindings do, with
 * R.layout.changepwd.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientlib.handlers.ChangePasswordHandler;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

/**
 * Typed references to the views of the changepwd layout and its two variables: the form's
 * ChangePasswordVo and the ChangePasswordHandler called on save.
 */
public abstract class ChangepwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  /**
   * Typed as the app's Header, so callers can reach back, title and setActivityAndTitle directly.
   */
  @NonNull
  public final Header header;

  /**
   * Constructor order is alphabetical, so the confirm field comes before the current one; keep the
   * argument order in step when adding a view.
   */
  @NonNull
  public final EditText txtConfirmNewPassword;

  @NonNull
  public final EditText txtCurrentPassword;

  @NonNull
  public final EditText txtNewPassword;

  /**
   * Protected so the concrete subclass can read the variable while evaluating the layout's
   * expressions.
   */
  @Bindable
  protected ChangePasswordVo mChangePasswordVo;

  @Bindable
  protected ChangePasswordHandler mChangePasswordHandler;

  /**
   * Parameters follow the field names in sorted order.
   */
  protected ChangepwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Header header, EditText txtConfirmNewPassword, EditText txtCurrentPassword,
      EditText txtNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.header = header;
    this.txtConfirmNewPassword = txtConfirmNewPassword;
    this.txtCurrentPassword = txtCurrentPassword;
    this.txtNewPassword = txtNewPassword;
  }

  /** Binds the form to this password object, both ways. */
  public abstract void setChangePasswordVo(@Nullable ChangePasswordVo changePasswordVo);

  /** Sets the handler the save button calls. */
  public abstract void setChangePasswordHandler(@Nullable ChangePasswordHandler changePasswordHandler);

  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates changepwd; with attachToRoot true the form is added to root, otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, root, attachToRoot, component);
  }

  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller places the returned root itself.
    return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, null, false, component);
  }

  public static ChangepwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangepwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to changepwd before the result is cast to this type.
    return (ChangepwdBinding)bind(component, view, R.layout.changepwd);
  }
}
