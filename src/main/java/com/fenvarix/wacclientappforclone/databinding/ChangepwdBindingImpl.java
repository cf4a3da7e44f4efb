/*
 * Keeps the three password fields of the change-password screen in two-way sync with a
 * ChangePasswordVo, and sends save-button clicks to a ChangePasswordHandler. Setters and change
 * events from the value object do not touch views directly: they only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes those bits and writes only the affected strings
 * into the EditTexts. In the other direction, text watchers attached on the first pass copy each
 * edit back into the matching setter, and the handler is looked up only at click time.
 */
package com.fenvarix.wacclientappforclone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.wacclientappforclone.R;
import com.fenvarix.wacclientappforclone.generated.callback.OnClickListener;

public class ChangepwdBindingImpl extends ChangepwdBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header is found through its resource id, at slot 5 of the six-slot bindings
        // array; the constructor reads slots 0 to 4 as the root layout, the three text fields and
        // the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener txtConfirmNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mChangePasswordVo.confirmPassword
            //         is mChangePasswordVo.setConfirmPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtConfirmNewPassword);
            // localize variables for thread safety
            // mChangePasswordVo != null
            boolean mChangePasswordVoJavaLangObjectNull = false;
            // mChangePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo mChangePasswordVo = ChangepwdBindingImpl.this.mChangePasswordVo;



            mChangePasswordVoJavaLangObjectNull = (mChangePasswordVo) != (null);
            if (mChangePasswordVoJavaLangObjectNull) {




                mChangePasswordVo.setConfirmPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same flow as the confirm listener, for the current-password field and setOldPassword.
     */
    private InverseBindingListener txtCurrentPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mChangePasswordVo.oldPassword
            //         is mChangePasswordVo.setOldPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtCurrentPassword);
            // localize variables for thread safety
            // mChangePasswordVo != null
            boolean mChangePasswordVoJavaLangObjectNull = false;
            // mChangePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo mChangePasswordVo = ChangepwdBindingImpl.this.mChangePasswordVo;



            mChangePasswordVoJavaLangObjectNull = (mChangePasswordVo) != (null);
            if (mChangePasswordVoJavaLangObjectNull) {




                mChangePasswordVo.setOldPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same flow again, for the new-password field and setNewPassword.
     */
    private InverseBindingListener txtNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mChangePasswordVo.newPassword
            //         is mChangePasswordVo.setNewPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtNewPassword);
            // localize variables for thread safety
            // mChangePasswordVo != null
            boolean mChangePasswordVoJavaLangObjectNull = false;
            // mChangePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo mChangePasswordVo = ChangepwdBindingImpl.this.mChangePasswordVo;



            mChangePasswordVoJavaLangObjectNull = (mChangePasswordVo) != (null);
            if (mChangePasswordVoJavaLangObjectNull) {




                mChangePasswordVo.setNewPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and collects six views into an array; the private
     * constructor then unpacks that array.
     */
    public ChangepwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ChangepwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the value object. The casts take
        // slots 4, 5, 3, 1, 2 in the order the superclass expects: button, header, confirm,
        // current password, new password.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.fenvarix.wacclientappforclone.header.Header) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.btnSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtConfirmNewPassword.setTag(null);
        this.txtCurrentPassword.setTag(null);
        this.txtNewPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first pass attaches the click listener and text
        // watchers as well as writing all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is included in every mask tested in executeBindings, so it rewrites all
                // fields and reattaches listeners; assigning instead of OR-ing is enough because
                // 0x20 already covers every other bit.
                mDirtyFlags = 0x20L;
        }
        // This only schedules executeBindings; the views change on a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags, including the
            // handler bit 0x2, which executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 2 is the value object and 1 is the handler; any other id returns false, so
        // the caller learns this layout has no such variable. An argument of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        // changePasswordVo
        if (2 == variableId) {
            setChangePasswordVo((com.fenvarix.wacclientlib.pojos.ChangePasswordVo) variable);
        }
        // changePasswordHandler
        else if (1 == variableId) {
            setChangePasswordHandler((com.fenvarix.wacclientlib.handlers.ChangePasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangePasswordVo(@Nullable com.fenvarix.wacclientlib.pojos.ChangePasswordVo ChangePasswordVo) {
        // Moves observation of slot 0 to the new object, so property changes from the previous
        // object stop reaching onFieldChange.
        updateRegistration(0, ChangePasswordVo);
        this.mChangePasswordVo = ChangePasswordVo;
        synchronized(this) {
            // Bit 0x1 means the whole object was replaced; it is part of each text field's mask,
            // so all three fields are reread.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setChangePasswordHandler(@Nullable com.fenvarix.wacclientlib.handlers.ChangePasswordHandler ChangePasswordHandler) {
        // The handler is read only when the button is clicked, so its bit 0x2 causes no view work
        // in executeBindings.
        this.mChangePasswordHandler = ChangePasswordHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered here; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordVo((com.fenvarix.wacclientlib.pojos.ChangePasswordVo) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id raised by the value object to its own dirty bit. Returning true makes the
     * base class schedule a rebind; false leaves the views alone.
     */
    private boolean onChangeChangePasswordVo(com.fenvarix.wacclientlib.pojos.ChangePasswordVo ChangePasswordVo, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // oldPassword
        else if (fieldId == 13) {
            // Example: a notify for field 13 sets 0x4, and in executeBindings only the 0x25 mask
            // matches, so only the current-password field is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // newPassword
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // confirmPassword
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A change that arrives while
            // views are being written sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String changePasswordVoConfirmPassword = null;
        java.lang.String changePasswordVoNewPassword = null;
        java.lang.String changePasswordVoOldPassword = null;
        com.fenvarix.wacclientlib.pojos.ChangePasswordVo changePasswordVo = mChangePasswordVo;
        com.fenvarix.wacclientlib.handlers.ChangePasswordHandler changePasswordHandler = mChangePasswordHandler;

        // 0x3d is 0x20|0x10|0x8|0x4|0x1, every bit that can require reading a string; if only 0x2
        // is set, no getter is called.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x31 is 0x20 + confirmPassword 0x10 + whole object 0x1. With a null value object the
            // string stays null, and the field is then set to null text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (changePasswordVo != null) {
                    // read changePasswordVo.confirmPassword
                    changePasswordVoConfirmPassword = changePasswordVo.getConfirmPassword();
                }
            }
            // 0x29 is 0x20 + newPassword 0x8 + whole object 0x1.
            if ((dirtyFlags & 0x29L) != 0) {
                if (changePasswordVo != null) {
                    // read changePasswordVo.newPassword
                    changePasswordVoNewPassword = changePasswordVo.getNewPassword();
                }
            }
            // 0x25 is 0x20 + oldPassword 0x4 + whole object 0x1.
            if ((dirtyFlags & 0x25L) != 0) {
                if (changePasswordVo != null) {
                    // read changePasswordVo.oldPassword
                    changePasswordVoOldPassword = changePasswordVo.getOldPassword();
                }
            }
        }
        // The click listener and watchers are attached only on a full invalidation, so ordinary
        // property updates do not rebind them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSave.setOnClickListener(mCallback1);
            // The before, on and after hooks are null and only the inverse listener is passed, so
            // typing flows back into the value object.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtConfirmNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtConfirmNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtCurrentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtCurrentPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtNewPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each setText uses the same mask under which its string was read, so a field is never
            // written with a value this pass did not read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtConfirmNewPassword, changePasswordVoConfirmPassword);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentPassword, changePasswordVoOldPassword);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNewPassword, changePasswordVoNewPassword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // changePasswordHandler
        com.fenvarix.wacclientlib.handlers.ChangePasswordHandler changePasswordHandler = mChangePasswordHandler;
        // changePasswordHandler != null
        boolean changePasswordHandlerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, with id 1, is the only callback; a click
        // with no handler bound does nothing.
        changePasswordHandlerJavaLangObjectNull = (changePasswordHandler) != (null);
        if (changePasswordHandlerJavaLangObjectNull) {


            changePasswordHandler.onChangePasswordClick();
        }
    }
}
