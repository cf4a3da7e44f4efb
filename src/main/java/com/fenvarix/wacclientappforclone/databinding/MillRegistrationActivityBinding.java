/*
 * Declares the typed view holder for the registration screen. It has one final field per view with
 * an id, all assigned once in the constructor, plus static factories for that layout. The inflate
 * variants build a new view tree from R.layout.mill_registration_activity, while bind wraps a view
 * that is already inflated. Both return the concrete subclass instance produced by the data
 * binding runtime, whose fields callers use in place of view lookups by id.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.header.Header;
import com.fenvarix.wacclientappforclone.newbookonline.SalonButton;
import com.fenvarix.wacclientappforclone.newbookonline.SalonEditText;
import com.fenvarix.wacclientappforclone.newbookonline.SalonTextView;
import com.fenvarix.wacclientappforclone.utils.CustomMobileNumberEditText;

public abstract class MillRegistrationActivityBinding extends ViewDataBinding {
  /**
   * Every view field is NonNull and final: the constructor stores each view handed over by the
   * subclass and never reassigns it, so the fields stay valid for the whole life of the binding.
   */
  @NonNull
  public final CheckBox acceptPrivacyPolicyCheckBox;

  @NonNull
  public final TextView acceptPrivacyPolicyTextView;

  @NonNull
  public final ConstraintLayout bottomConsLyt;

  @NonNull
  public final SalonTextView callMeTv;

  @NonNull
  public final View callMeView;

  @NonNull
  public final View confirmPasswordView;

  @NonNull
  public final SalonEditText confirmPwEt;

  @NonNull
  public final SalonTextView confirmPwTv;

  @NonNull
  public final SalonTextView confirmationInfoTv;

  @NonNull
  public final SalonEditText createPwEt;

  @NonNull
  public final SalonTextView createPwTv;

  @NonNull
  public final SalonTextView dobTv;

  @NonNull
  public final View dobView;

  @NonNull
  public final SalonEditText emailEt;

  @NonNull
  public final SalonTextView emailMeTv;

  @NonNull
  public final SalonTextView emailTv;

  @NonNull
  public final View emailView;

  @NonNull
  public final SalonEditText firstNameEt;

  @NonNull
  public final SalonTextView firstNameTv;

  @NonNull
  public final View firstNameView;

  @NonNull
  public final SalonTextView genderTv;

  @NonNull
  public final View genderView;

  @NonNull
  public final SalonEditText lastNameEt;

  @NonNull
  public final SalonTextView lastNameTv;

  @NonNull
  public final View lastNameView;

  @NonNull
  public final SalonTextView mblNoTv;

  @NonNull
  public final View mblNoView;

  /**
   * The mobile number input has its own edit text type; the other text inputs are SalonEditText.
   */
  @NonNull
  public final CustomMobileNumberEditText mblNumEt;

  @NonNull
  public final View passwordView;

  @NonNull
  public final SalonTextView personalInfoTv;

  @NonNull
  public final LinearLayout privacyPolicyLyt;

  @NonNull
  public final SalonButton regButton;

  @NonNull
  public final Header regHeader;

  @NonNull
  public final SalonTextView selectedCallMeTv;

  @NonNull
  public final SalonTextView selectedDobTv;

  @NonNull
  public final SalonTextView selectedEmailMeTv;

  @NonNull
  public final SalonTextView selectedGenderTv;

  @NonNull
  public final SalonTextView selectedTextMeTv;

  @NonNull
  public final SalonTextView textMeTv;

  @NonNull
  public final View textMeView;

  @NonNull
  public final ConstraintLayout topConsLyt;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass views in
   * exactly this order. Swapping two arguments of the same type, such as two SalonTextView, still
   * compiles but puts the wrong view in a field.
   */
  protected MillRegistrationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox acceptPrivacyPolicyCheckBox, TextView acceptPrivacyPolicyTextView,
      ConstraintLayout bottomConsLyt, SalonTextView callMeTv, View callMeView, View confirmPasswordView,
      SalonEditText confirmPwEt, SalonTextView confirmPwTv, SalonTextView confirmationInfoTv,
      SalonEditText createPwEt, SalonTextView createPwTv, SalonTextView dobTv, View dobView,
      SalonEditText emailEt, SalonTextView emailMeTv, SalonTextView emailTv, View emailView,
      SalonEditText firstNameEt, SalonTextView firstNameTv, View firstNameView, SalonTextView genderTv,
      View genderView, SalonEditText lastNameEt, SalonTextView lastNameTv, View lastNameView,
      SalonTextView mblNoTv, View mblNoView, CustomMobileNumberEditText mblNumEt, View passwordView,
      SalonTextView personalInfoTv, LinearLayout privacyPolicyLyt, SalonButton regButton, Header regHeader,
      SalonTextView selectedCallMeTv, SalonTextView selectedDobTv, SalonTextView selectedEmailMeTv,
      SalonTextView selectedGenderTv, SalonTextView selectedTextMeTv, SalonTextView textMeTv,
      View textMeView, ConstraintLayout topConsLyt) {
    // _localFieldCount tells the base class how many observable slots to reserve for this layout's
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptPrivacyPolicyCheckBox = acceptPrivacyPolicyCheckBox;
    this.acceptPrivacyPolicyTextView = acceptPrivacyPolicyTextView;
    this.bottomConsLyt = bottomConsLyt;
    this.callMeTv = callMeTv;
    this.callMeView = callMeView;
    this.confirmPasswordView = confirmPasswordView;
    this.confirmPwEt = confirmPwEt;
    this.confirmPwTv = confirmPwTv;
    this.confirmationInfoTv = confirmationInfoTv;
    this.createPwEt = createPwEt;
    this.createPwTv = createPwTv;
    this.dobTv = dobTv;
    this.dobView = dobView;
    this.emailEt = emailEt;
    this.emailMeTv = emailMeTv;
    this.emailTv = emailTv;
    this.emailView = emailView;
    this.firstNameEt = firstNameEt;
    this.firstNameTv = firstNameTv;
    this.firstNameView = firstNameView;
    this.genderTv = genderTv;
    this.genderView = genderView;
    this.lastNameEt = lastNameEt;
    this.lastNameTv = lastNameTv;
    this.lastNameView = lastNameView;
    this.mblNoTv = mblNoTv;
    this.mblNoView = mblNoView;
    this.mblNumEt = mblNumEt;
    this.passwordView = passwordView;
    this.personalInfoTv = personalInfoTv;
    this.privacyPolicyLyt = privacyPolicyLyt;
    this.regButton = regButton;
    this.regHeader = regHeader;
    this.selectedCallMeTv = selectedCallMeTv;
    this.selectedDobTv = selectedDobTv;
    this.selectedEmailMeTv = selectedEmailMeTv;
    this.selectedGenderTv = selectedGenderTv;
    this.selectedTextMeTv = selectedTextMeTv;
    this.textMeTv = textMeTv;
    this.textMeView = textMeView;
    this.topConsLyt = topConsLyt;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true the inflated tree
   * is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static MillRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; inflateInternal inflates the layout and returns the
   * binding for its root, typed as this class.
   */
  @NonNull
  @Deprecated
  public static MillRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MillRegistrationActivityBinding>inflateInternal(inflater, R.layout.mill_registration_activity, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with no parent and attachToRoot false.
   */
  @NonNull
  public static MillRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MillRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MillRegistrationActivityBinding>inflateInternal(inflater, R.layout.mill_registration_activity, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the lookup is keyed by
   * R.layout.mill_registration_activity, so the view must come from that layout.
   */
  public static MillRegistrationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MillRegistrationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MillRegistrationActivityBinding)bind(component, view, R.layout.mill_registration_activity);
  }
}
