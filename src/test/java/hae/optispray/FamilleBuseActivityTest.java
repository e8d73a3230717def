/*
 * Checks that the family list follows the droplet size, through its row count and its first and
 * last family. It also checks the result code a tapped row gives: the family's own code, or 8 when
 * that row is the current family.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.FamilleBuseActivity;

@RunWith(RobolectricTestRunner.class)
public class FamilleBuseActivityTest {

    private static FamilleBuseActivity familles(String typegoutte, String typebuse) {
        return ouvre(FamilleBuseActivity.class,
                new Intent().putExtra("typegoutte", typegoutte).putExtra("typebuse", typebuse));
    }

    @Test
    public void theFamiliesFollowTheDropletSize() {
        String[][] attendu = { { "Indifférente", "HARDI ISO F-110", "HARDI ISO 5-STREAM" },
                { "Fine", "HARDI ISO F-110", "HARDI ISO LD-110" }, { "Moyenne", "HARDI ISO F-110", "HARDI ISO LD-110" },
                { "Grosse", "HARDI ISO MINIDRIFT", "HARDI ISO MD-DUO" } };
        // Row counts for the droplet sizes, in the order of attendu.
        int[] nombres = { 7, 2, 2, 3 };
        for (int i = 0; i < attendu.length; i++) {
            FamilleBuseActivity ecran = familles(attendu[i][0], "none");
            int lignes = lignes(ecran, R.id.listviewfamille);
            // The droplet size is the failure message, so a failing case names itself.
            assertEquals(attendu[i][0], nombres[i], lignes);
            assertEquals(attendu[i][1], ligne(ecran, R.id.listviewfamille, 0, "typebuse"));
            assertEquals(attendu[i][2], ligne(ecran, R.id.listviewfamille, lignes - 1, "typebuse"));
        }
    }

    @Test
    public void thePickedFamilyGivesItsCodeAndTheCurrentOneGivesEight() {
        FamilleBuseActivity ecran = familles("Grosse", "none");
        // Under Grosse, row 1 is INJET, whose code 4 is the index the menus use to look up
        // "injet".
        clic(ecran, R.id.listviewfamille, 1);
        assertEquals(4, shadowOf(ecran).getResultCode()); // INJET

        ecran = familles("Grosse", "injet");
        clic(ecran, R.id.listviewfamille, 1);
        // The menus handle only codes 1 to 7, so this 8 changes nothing there.
        assertEquals(8, shadowOf(ecran).getResultCode());

        // Without a current family no row is marked.
        ecran = ouvre(FamilleBuseActivity.class, new Intent().putExtra("typegoutte", "Grosse"));
        clic(ecran, R.id.listviewfamille, 1);
        assertEquals(4, shadowOf(ecran).getResultCode());
    }
}
