/*
 * Checks that the recap screen shows the family's display name in a single row and one colour row
 * per nozzle, each named from its coefficient.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.RecapitulatifActivity;

@RunWith(RobolectricTestRunner.class)
public class RecapitulatifActivityTest {

    @Test
    public void theRecapShowsTheFamilyAndOneColourPerNozzle() {
        // nombrebuse 3 limits the colour list to KA, KB and KC, so the empty KD gives no row.
        Intent intent = new Intent().putExtra("typebuse", "injet").putExtra("nombrebuse", "3")
                .putExtra("KA", "0.46").putExtra("KB", "0.91").putExtra("KC", "1.85").putExtra("KD", "");
        RecapitulatifActivity recap = ouvre(RecapitulatifActivity.class, intent);
        assertEquals(1, lignes(recap, R.id.listviewbuse));
        assertEquals("NOVASPRAY ISO INJET", ligne(recap, R.id.listviewbuse, 0, "typebuse"));
        assertEquals(3, lignes(recap, R.id.listviewcouleur));
        assertEquals("Jaune", ligne(recap, R.id.listviewcouleur, 0, "nomcouleur"));
        assertEquals("Rouge", ligne(recap, R.id.listviewcouleur, 1, "nomcouleur"));
        assertEquals("Blanc", ligne(recap, R.id.listviewcouleur, 2, "nomcouleur"));

        // Each coefficient is named on its own: three equal coefficients give three Jaune rows,
        // not one merged row.
        intent.putExtra("KB", "0.46").putExtra("KC", "0.46");
        recap = ouvre(RecapitulatifActivity.class, intent);
        for (int ligne = 0; ligne < 3; ligne++) {
            assertEquals("Jaune", ligne(recap, R.id.listviewcouleur, ligne, "nomcouleur"));
        }
    }
}
