/*
 * Checks that three bound layouts inflate to their generated binding classes, and that the
 * change-password form binds two ways to a ChangePasswordVo. Text typed into the fields reaches
 * the VO, VO setters reach the fields after executePendingBindings, and the save button calls the
 * bound handler.
 */
package com.fenvarix.wacclientappforclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.wacclientappforclone.databinding.ActivityBookNowWebViewBinding;
import com.fenvarix.wacclientappforclone.databinding.ActivitySearchSalonBinding;
import com.fenvarix.wacclientappforclone.databinding.ChangepwdBinding;
import com.fenvarix.wacclientappforclone.databinding.MillRegistrationActivityBinding;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four bound layouts through DataBindingUtil and the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boundLayoutsInflateAndChangePasswordKeepsFormAndVoInStep() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_search_salon, null, false) instanceof ActivitySearchSalonBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_book_now_web_view, null, false) instanceof ActivityBookNowWebViewBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.mill_registration_activity, null, false) instanceof MillRegistrationActivityBinding);

        ChangepwdBinding form = DataBindingUtil.inflate(inflater, R.layout.changepwd, null, false);
        ChangePasswordVo vo = new ChangePasswordVo();
        // A one-element array so the handler lambda can count clicks.
        int[] saves = {0};
        form.setChangePasswordVo(vo);
        form.setChangePasswordHandler(() -> saves[0]++);
        // Applies the bindings before typing so the text-change listeners that update the VO are
        // attached.
        form.executePendingBindings();

        form.txtCurrentPassword.setText("1234");
        form.txtNewPassword.setText("5678");
        // The confirm value differs from the new password on purpose: the binding copies text as
        // it is and does not check that the two match.
        form.txtConfirmNewPassword.setText("5679");
        assertEquals("1234", vo.getOldPassword());
        assertEquals("5678", vo.getNewPassword());
        assertEquals("5679", vo.getConfirmPassword());

        vo.setConfirmPassword("5678");
        vo.setOldPassword("0000");
        // VO changes reach the views only after the pending bindings run.
        form.executePendingBindings();
        assertEquals("5678", form.txtConfirmNewPassword.getText().toString());
        assertEquals("0000", form.txtCurrentPassword.getText().toString());

        form.btnSave.performClick();
        // A single click calls the handler exactly once.
        assertEquals(1, saves[0]);
    }
}
