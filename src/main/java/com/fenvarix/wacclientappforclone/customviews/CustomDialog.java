package com.fenvarix.wacclientappforclone.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Fluent builder of an alert dialog with an optional text input. A button tap calls its callback
 * and closes the dialog.
 */
public class CustomDialog {

    /** Called when the positive button is tapped. */
    public interface OnPositiveButtonClick {
        void positiveButtonClick(CustomDialog dialog);
    }

    /** Called when the negative button is tapped. */
    public interface OnNegativeButtonClick {
        void negativeButtonClick(CustomDialog dialog);
    }

    private final AlertDialog.Builder builder;
    private EditText input;

    public CustomDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Sets the dialog's title. */
    public CustomDialog title(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the dialog's message. */
    public CustomDialog message(String message) {
        builder.setMessage(message);
        return this;
    }

    /** Adds a text field showing the given hint. */
    public CustomDialog input(String hint) {
        input = new EditText(builder.getContext());
        input.setHint(hint);
        builder.setView(input);
        return this;
    }

    /** The text field added by input(). */
    public EditText getInput() {
        return input;
    }

    /** The text typed in the field added by input(). */
    public String getInputFieldText() {
        return input.getText().toString();
    }

    /** Adds the positive button; a tap calls the listener and closes the dialog. */
    public CustomDialog positiveButton(String text, final OnPositiveButtonClick listener) {
        builder.setPositiveButton(text, (d, which) -> listener.positiveButtonClick(this));
        return this;
    }

    /** Adds the negative button; a tap calls the listener and closes the dialog. */
    public CustomDialog negativeButton(String text, final OnNegativeButtonClick listener) {
        builder.setNegativeButton(text, (d, which) -> listener.negativeButtonClick(this));
        return this;
    }

    /** Builds and shows the dialog. */
    public void show() {
        builder.show();
    }
}
