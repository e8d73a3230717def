/*
 * Checks the droplet screen's result codes: each row gives its own code, except the row of the
 * current choice from num_goutte, which gives 5.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.GouttelettesActivity;

@RunWith(RobolectricTestRunner.class)
public class GouttelettesActivityTest {

    @Test
    public void eachRowGivesItsCodeAndTheMarkedRowGivesFive() {
        int[] codes = { 1, 5, 3, 4 }; // Fine (row 1) is the current choice
        for (int ligne = 0; ligne < 4; ligne++) {
            // A fresh screen is opened for each tap, so each result code comes from one tap only.
            GouttelettesActivity ecran = ouvre(GouttelettesActivity.class, new Intent().putExtra("num_goutte", "2"));
            clic(ecran, R.id.listviewgoutte, ligne);
            assertEquals(codes[ligne], shadowOf(ecran).getResultCode());
        }
        // Without a current choice no row is marked.
        GouttelettesActivity ecran = ouvre(GouttelettesActivity.class, new Intent());
        clic(ecran, R.id.listviewgoutte, 1);
        // With no current choice, row 1 gives its own code 2 instead of 5.
        assertEquals(2, shadowOf(ecran).getResultCode());
    }
}
