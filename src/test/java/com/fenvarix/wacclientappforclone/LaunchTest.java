package com.fenvarix.wacclientappforclone;

import static com.fenvarix.wacclientappforclone.AppTestSupport.freshServer;
import static com.fenvarix.wacclientappforclone.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.UncheckedIOException;
import java.net.BindException;

import androidx.recyclerview.widget.RecyclerView;


import com.fenvarix.wacclientappforclone.utils.GlobalAppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does and prints what its first screens show. The README's
 * start command runs this class, against the salon server stand-in already running on the port, or
 * else one of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        try {
            freshServer();
        } catch (UncheckedIOException e) {
            // The port is taken: the README's server command runs the stand-in, and the app uses it.
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    @Test
    public void launcherListsSalonsAndOpensHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvarix.wacclientappforclone");
        assertNotNull(launch);
        SearchSalonActivity search = Robolectric.buildActivity(SearchSalonActivity.class, launch).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        System.out.println("== " + search.getClass().getSimpleName());
        print(search.getWindow().getDecorView());

        GlobalAppData.getInstance().setResultObject(search.salonsList.get(0));
        SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
        assertEquals(R.id.ic1, home.findViewById(R.id.ic1).getId());
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());
        assertTrue(((TextView) home.findViewById(R.id.ic2)).getText().length() > 0);
    }

    /** Prints the texts a user sees on the screen, one a line. */
    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
