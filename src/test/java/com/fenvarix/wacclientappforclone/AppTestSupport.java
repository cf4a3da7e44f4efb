package com.fenvarix.wacclientappforclone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.fenvarix.wacclientappforclone.models.Result;
import com.fenvarix.wacclientappforclone.retrofit.ApiRequest;
import com.fenvarix.wacclientappforclone.retrofit.RetrofitRequest;
import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import stubserver.SalonServer;

/** Test helpers: the salon server stand-in, fresh for each test, and waiting for background calls. */
public final class AppTestSupport {

    /** An address where no server listens: calls to it fail at once. */
    public static final String NO_SERVER = "http://127.0.0.1:1/";

    private AppTestSupport() {
    }

    /** Whether a progress dialog still shows. */
    public static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Starts the salon server stand-in once and reloads its seed data. */
    public static void freshServer() {
        SalonServer.ensureStarted();
        SalonServer.reset();
    }

    /** Makes the server's salon with this id current, as a tap in the salon search does. */
    public static Result makeCurrent(int id) throws Exception {
        for (Result salon : RetrofitRequest.getSalonsRetrofitInstance().create(ApiRequest.class)
                .getSearchSalons("api/schemalist/active").execute().body().getResult()) {
            if (salon.getID() == id) {
                GlobalAppData.getInstance().setResultObject(salon);
                return salon;
            }
        }
        throw new AssertionError("no active salon " + id);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive on it. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
