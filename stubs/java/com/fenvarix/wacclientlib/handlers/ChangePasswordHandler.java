// Stand-in for the maker's client library (not published anywhere): the change-password save handler.
package com.fenvarix.wacclientlib.handlers;

/**
 * Called when the change-password form's save button is tapped.
 */
public interface ChangePasswordHandler {
    void onChangePasswordClick();
}
