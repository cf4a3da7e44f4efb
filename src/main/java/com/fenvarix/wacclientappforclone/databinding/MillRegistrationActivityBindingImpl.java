/*
 * Concrete binding for the registration layout; it only locates views and has no variables or
 * expressions to evaluate. The public constructor asks mapBindings to collect 42 views, using
 * sViewsWithIds to place each view with an id at a fixed array index. The private constructor then
 * casts each slot into the matching superclass field. The dirty flags track only whether the
 * initial pass has run: invalidateAll sets a bit, and executeBindings clears it without touching
 * any view.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.R;

public class MillRegistrationActivityBindingImpl extends MillRegistrationActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root ScrollView, so ids start at 1. The highest index, 41, plus
        // the root gives the 42 passed to mapBindings.
        sViewsWithIds.put(R.id.privacyPolicyLyt, 1);
        sViewsWithIds.put(R.id.acceptPrivacyPolicyCheckBox, 2);
        sViewsWithIds.put(R.id.acceptPrivacyPolicyTextView, 3);
        sViewsWithIds.put(R.id.regButton, 4);
        sViewsWithIds.put(R.id.regHeader, 5);
        sViewsWithIds.put(R.id.personalInfoTv, 6);
        sViewsWithIds.put(R.id.bottomConsLyt, 7);
        sViewsWithIds.put(R.id.confirmationInfoTv, 8);
        sViewsWithIds.put(R.id.selectedCallMeTv, 9);
        sViewsWithIds.put(R.id.callMeTv, 10);
        sViewsWithIds.put(R.id.selectedTextMeTv, 11);
        sViewsWithIds.put(R.id.textMeTv, 12);
        sViewsWithIds.put(R.id.selectedEmailMeTv, 13);
        sViewsWithIds.put(R.id.emailMeTv, 14);
        sViewsWithIds.put(R.id.callMeView, 15);
        sViewsWithIds.put(R.id.textMeView, 16);
        sViewsWithIds.put(R.id.topConsLyt, 17);
        sViewsWithIds.put(R.id.firstNameEt, 18);
        sViewsWithIds.put(R.id.lastNameEt, 19);
        sViewsWithIds.put(R.id.emailEt, 20);
        sViewsWithIds.put(R.id.createPwEt, 21);
        sViewsWithIds.put(R.id.confirmPwEt, 22);
        sViewsWithIds.put(R.id.mblNumEt, 23);
        sViewsWithIds.put(R.id.dobTv, 24);
        sViewsWithIds.put(R.id.selectedDobTv, 25);
        sViewsWithIds.put(R.id.firstNameTv, 26);
        sViewsWithIds.put(R.id.lastNameTv, 27);
        sViewsWithIds.put(R.id.emailTv, 28);
        sViewsWithIds.put(R.id.createPwTv, 29);
        sViewsWithIds.put(R.id.confirmPwTv, 30);
        sViewsWithIds.put(R.id.mblNoTv, 31);
        sViewsWithIds.put(R.id.selectedGenderTv, 32);
        sViewsWithIds.put(R.id.genderTv, 33);
        sViewsWithIds.put(R.id.firstNameView, 34);
        sViewsWithIds.put(R.id.lastNameView, 35);
        sViewsWithIds.put(R.id.emailView, 36);
        sViewsWithIds.put(R.id.passwordView, 37);
        sViewsWithIds.put(R.id.confirmPasswordView, 38);
        sViewsWithIds.put(R.id.mblNoView, 39);
        sViewsWithIds.put(R.id.dobView, 40);
        sViewsWithIds.put(R.id.genderView, 41);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public MillRegistrationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 must equal the number of array slots. Adding an id to sViewsWithIds means raising
        // this count and adding a cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private MillRegistrationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered. The casts follow the
        // superclass parameter order, not index order: the sixth argument, confirmPasswordView, is
        // slot 38 because that is where sViewsWithIds placed R.id.confirmPasswordView.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[38]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonEditText) bindings[22]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[30]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[8]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonEditText) bindings[21]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[29]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[24]
            , (android.view.View) bindings[40]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonEditText) bindings[20]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[14]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[28]
            , (android.view.View) bindings[36]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonEditText) bindings[18]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[26]
            , (android.view.View) bindings[34]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[33]
            , (android.view.View) bindings[41]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonEditText) bindings[19]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[27]
            , (android.view.View) bindings[35]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[31]
            , (android.view.View) bindings[39]
            , (com.fenvarix.wacclientappforclone.utils.CustomMobileNumberEditText) bindings[23]
            , (android.view.View) bindings[37]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonButton) bindings[4]
            , (com.fenvarix.wacclientappforclone.header.Header) bindings[5]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[9]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[25]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[13]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[32]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[11]
            , (com.fenvarix.wacclientappforclone.newbookonline.SalonTextView) bindings[12]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // The root is the only view without an id entry; it is kept in a private field and its tag
        // is cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one pending pass, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is rebound selectively; assigning it replaces
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the executeBindings that follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id but stores nothing; this binding keeps no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending bit; no view is written, so each view keeps what the layout and
        // app code gave it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
