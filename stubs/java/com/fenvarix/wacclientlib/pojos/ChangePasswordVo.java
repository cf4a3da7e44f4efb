// Stand-in for the maker's client library (not published anywhere): the change-password form values.
package com.fenvarix.wacclientlib.pojos;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The three passwords of the change-password form. Each setter notifies its binding property
 * (BR ids of the app's mapper: oldPassword 13, newPassword 12, confirmPassword 3).
 */
public class ChangePasswordVo extends BaseObservable {

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Bindable
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(3);
    }
}
