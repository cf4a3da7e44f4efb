package com.fenvarix.wacclientappforclone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

/**
 * Dials the current salon's phone.
 */
public class Call {

    /** Opens the dialer with the current salon's phone number. */
    public void call(Context ctx) {
        String phone = GlobalAppData.getInstance().getResultObject().getPHONE();
        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
