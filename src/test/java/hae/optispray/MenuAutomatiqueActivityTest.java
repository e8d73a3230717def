/*
 * Robolectric tests of the automatic menu. Each step is picked through its list row, the launched
 * intents are checked, and the extras built from earlier steps are expected to reach the analysis
 * screen. Steps are chained through the static helpers of Ecrans (choisit, lance, ouvre, rend), so
 * each assertion depends on the menu state that the calls before it left. A step opened too early
 * is expected to give no intent and an error message.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.ExplicationAutomatiqueActivity;
import hae.optispray.activities.FamilleBuseActivity;
import hae.optispray.activities.GouttelettesActivity;
import hae.optispray.activities.MenuAutomatiqueActivity;
import hae.optispray.activities.ParametrePulverisationActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuAutomatiqueActivityTest {

    /**
     * Picks row ligne of the droplet list, reached from row 0 of the menu. The second test calls
     * it again after a family is chosen, to check that the family is reset.
     */
    private static void gouttes(MenuAutomatiqueActivity menu, int ligne) {
        choisit(menu, R.id.listviewperso, 0, GouttelettesActivity.class, R.id.listviewgoutte, ligne);
    }

    @Test
    public void theChosenValuesReachTheAnalysis() {
        MenuAutomatiqueActivity menu = Robolectric.setupActivity(MenuAutomatiqueActivity.class);
        gouttes(menu, 0); // Indifférente

        choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 2); // MINIDRIFT

        // Row 2 opens the parameter screen, and its intent must already carry the family chosen
        // above as the lowercase typebuse.
        Intent lancee = lance(menu, R.id.listviewperso, 2);
        assertEquals("minidrift", lancee.getStringExtra("typebuse"));
        ParametrePulverisationActivity parametres = ouvre(ParametrePulverisationActivity.class, lancee);
        // Validating with the fields left as opened is what lets row 3 launch below, so the
        // Volmax, Vmin, Vmax, Pmin and Pmax expected there are the values the screen starts with.
        parametres.findViewById(R.id.buttonValider).performClick();
        rend(menu, lancee, parametres);

        Intent analyse = lance(menu, R.id.listviewperso, 3);
        assertEquals(ExplicationAutomatiqueActivity.class.getName(), analyse.getComponent().getClassName());
        String[][] attendu = { { "typegoutte", "Indifférente" }, { "typebuse", "minidrift" }, { "Volmin", "100" },
                { "Volmax", "0" }, { "Vmin", "5" }, { "Vmax", "20" }, { "Pmin", "1.0" }, { "Pmax", "5.0" },
                { "Modulation", "Off" } };
        for (String[] extra : attendu) {
            // The key doubles as the failure message, so a mismatch names the extra.
            assertEquals(extra[0], extra[1], analyse.getStringExtra(extra[0]));
        }

        // A new family, then the parameter screen left without validating: the old parameters no
        // longer count.
        choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 0); // F-110
        lancee = lance(menu, R.id.listviewperso, 2);
        rend(menu, lancee, ouvre(ParametrePulverisationActivity.class, lancee));
        // Null means the menu refused the analysis; error4 is the message expected when the
        // parameters were not validated after the family changed.
        assertNull(lance(menu, R.id.listviewperso, 3));
        assertEquals(menu.getString(R.string.error4), message());
    }

    @Test
    public void aStepOpenedTooEarlyShowsItsErrorAndANewDropletSizeClearsTheFamily() {
        MenuAutomatiqueActivity menu = Robolectric.setupActivity(MenuAutomatiqueActivity.class);
        assertNull(lance(menu, R.id.listviewperso, 1));
        assertEquals(menu.getString(R.string.error1), message());
        assertNull(lance(menu, R.id.listviewperso, 3));
        assertEquals(menu.getString(R.string.error1), message());

        gouttes(menu, 1);
        assertNull(lance(menu, R.id.listviewperso, 2));
        assertEquals(menu.getString(R.string.error2), message());
        choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 0);
        assertEquals("Famille de buses : OK", ligne(menu, R.id.listviewperso, 1, "titre"));
        assertNull(lance(menu, R.id.listviewperso, 3));
        assertEquals(menu.getString(R.string.error4), message());

        gouttes(menu, 3);
        // A new droplet size puts the family row back to "?", so row 2 is refused again with
        // error2.
        assertEquals("Famille de buses : ?", ligne(menu, R.id.listviewperso, 1, "titre"));
        assertNull(lance(menu, R.id.listviewperso, 2));
        assertEquals(menu.getString(R.string.error2), message());
    }
}
