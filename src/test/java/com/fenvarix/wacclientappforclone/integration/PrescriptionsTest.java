/*
 * Checks that the Prescriptions screen lists the entries placed in its static presc_list and that
 * tapping one starts Products with that entry. Because presc_list is static, the test clears it
 * first so entries left by earlier tests in the same JVM do not change the count.
 */
package com.fenvarix.wacclientappforclone.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.wacclientappforclone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in the app fills Prescriptions.presc_list (package-private), so the test fills it as an
 * integration class would.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest {

    private static PrescObj presc(String created, String stylist) {
        // Only the date and stylist are set; the other fields keep their defaults.
        PrescObj p = new PrescObj();
        p.setCreated(created);
        p.setStylist(stylist);
        return p;
    }

    @Test
    public void listShowsAndATapOpensProductsWithThatPrescription() {
        Prescriptions.presc_list.clear();
        Prescriptions.presc_list.add(presc("2026-01-20", "Leo Grant"));
        Prescriptions.presc_list.add(presc("2025-11-14", "Mia Stone"));
        Prescriptions screen = Robolectric.buildActivity(Prescriptions.class).setup().get();
        ListView list = screen.findViewById(R.id.prescription_listview);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row, so the row can be read without
        // laying the list out.
        assertEquals("Mia Stone", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.stylist)).getText().toString());

        // Position 1 picks the second entry, the one with the earlier date.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Products.class.getName(), open.getComponent().getClassName());
        Products products = Robolectric.buildActivity(Products.class, open).setup().get();
        // The first item of the Products list carries the tapped entry, so its string form holds
        // that entry's date and stylist.
        String shown = ((ListView) products.findViewById(R.id.list)).getAdapter().getItem(0).toString();
        assertTrue(shown, shown.contains("2025-11-14") && shown.contains("Mia Stone"));
    }
}
