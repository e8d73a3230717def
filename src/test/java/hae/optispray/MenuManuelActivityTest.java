/*
 * Robolectric tests of the manual menu, whose rows 0 to 5 lead through droplet size, family,
 * nozzle colours, spray parameters, simulation and recap. The first test walks every step in
 * order, handing each screen's result back to the menu with rend, and checks that the simulation
 * and recap intents carry what was chosen. The second test checks which error appears when a later
 * row is tapped before the earlier steps are done.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.ChoixBuse1Activity;
import hae.optispray.activities.ChoixBuse2Activity;
import hae.optispray.activities.FamilleBuseActivity;
import hae.optispray.activities.GouttelettesActivity;
import hae.optispray.activities.MenuManuelActivity;
import hae.optispray.activities.ParametrePulverisationActivity;
import hae.optispray.activities.RecapitulatifActivity;
import hae.optispray.activities.SimulationActivity;
import hae.optispray.activities.TypeBuseActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuManuelActivityTest {

    @Test
    public void theManualStepsReachTheSimulationAndTheRecap() {
        MenuManuelActivity menu = Robolectric.setupActivity(MenuManuelActivity.class);

        choisit(menu, R.id.listviewperso, 0, GouttelettesActivity.class, R.id.listviewgoutte, 1); // Fine
        // choisit gives back the intent the menu launched for row 1, which must already carry the
        // droplet size chosen on row 0.
        Intent lancee = choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 0); // F-110
        assertEquals("Fine", lancee.getStringExtra("typegoutte"));

        lancee = lance(menu, R.id.listviewperso, 2);
        // PASOK marks a first visit with no nozzle choice to show again; compare the OK expected
        // when row 2 is reopened below.
        assertEquals("PASOK", lancee.getStringExtra("Recuperation"));
        TypeBuseActivity buses = ouvre(TypeBuseActivity.class, lancee);
        ((RadioGroup) buses.findViewById(R.id.radioGroup1)).check(R.id.radio2);
        choisit(buses, R.id.listviewcouleur, 0, ChoixBuse1Activity.class, R.id.listviewbuse1, 3); // jaune
        choisit(buses, R.id.listviewcouleur, 1, ChoixBuse2Activity.class, R.id.listviewbuse1, 6); // rouge
        buses.findViewById(R.id.valider).performClick();
        rend(menu, lancee, buses);

        lancee = lance(menu, R.id.listviewperso, 3);
        // Only Vmin, Vmax and Pmax are edited; Pmin keeps its starting value, which the simulation
        // extras expect as 1.5 for F-110, against 1.0 for MINIDRIFT in the automatic test.
        ParametrePulverisationActivity parametres = ouvre(ParametrePulverisationActivity.class, lancee);
        ((EditText) parametres.findViewById(R.id.editTextVmin)).setText("6");
        ((EditText) parametres.findViewById(R.id.editTextVmax)).setText("12");
        ((EditText) parametres.findViewById(R.id.editTextPmax)).setText("5");
        parametres.findViewById(R.id.buttonValider).performClick();
        rend(menu, lancee, parametres);

        assertEquals("Paramètres de pulvérisation : OK", ligne(menu, R.id.listviewperso, 3, "titre"));
        Intent simulation = lance(menu, R.id.listviewperso, 4);
        assertEquals(SimulationActivity.class.getName(), simulation.getComponent().getClassName());
        // KA and KB are the coefficients of the colours picked above (jaune 0.46, rouge 0.91), and
        // nombrebuse follows the radio choice of two.
        String[][] attendu = { { "nombrebuse", "2" }, { "KA", "0.46" }, { "KB", "0.91" }, { "nom_KA", "Jaune" },
                { "nom_KB", "Rouge" }, { "Volmin", "100" }, { "Volmax", "0" }, { "Vmin", "6" }, { "Vmax", "12" },
                { "Pmin", "1.5" }, { "Pmax", "5" }, { "Modulation", "Off" } };
        for (String[] extra : attendu) {
            assertEquals(extra[0], extra[1], simulation.getStringExtra(extra[0]));
        }
        // Opening the simulation screen with exactly these extras checks that it can be built from
        // what the menu sends.
        ouvre(SimulationActivity.class, simulation);

        Intent recap = lance(menu, R.id.listviewperso, 5);
        assertEquals(RecapitulatifActivity.class.getName(), recap.getComponent().getClassName());
        // The recap gets the family as its lowercase key, together with the nozzle data returned
        // from row 2.
        assertEquals("f110", recap.getStringExtra("typebuse"));
        assertEquals("2", recap.getStringExtra("nombrebuse"));
        assertEquals("0.91", recap.getStringExtra("KB"));

        // The nozzles chosen for this family are shown again.
        lancee = lance(menu, R.id.listviewperso, 2);
        // Once nozzles are saved, reopening row 2 sends OK and the saved coefficients, so the
        // nozzle screen can show them again.
        assertEquals("OK", lancee.getStringExtra("Recuperation"));
        assertEquals("0.46", lancee.getStringExtra("KA"));

        // A new family, then the parameter screen left without validating: the old parameters no
        // longer count.
        choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 1); // LD-110
        lancee = lance(menu, R.id.listviewperso, 3);
        rend(menu, lancee, ouvre(ParametrePulverisationActivity.class, lancee));
        // PASOK again: after the family change and the visit left without validating, the
        // parameter screen is treated as a first visit.
        assertEquals("PASOK", lance(menu, R.id.listviewperso, 3).getStringExtra("Recuperation"));
    }

    @Test
    public void aStepOpenedTooEarlyShowsTheFirstMissingStep() {
        MenuManuelActivity menu = Robolectric.setupActivity(MenuManuelActivity.class);
        assertNull(lance(menu, R.id.listviewperso, 4));
        assertEquals(menu.getString(R.string.error1), message());

        choisit(menu, R.id.listviewperso, 0, GouttelettesActivity.class, R.id.listviewgoutte, 3);
        choisit(menu, R.id.listviewperso, 1, FamilleBuseActivity.class, R.id.listviewfamille, 0);

        // With droplet size and family set but no nozzles, both row 5 and row 4 are expected to
        // report error3, the nozzle step, rather than a later one.
        assertNull(lance(menu, R.id.listviewperso, 5));
        assertEquals(menu.getString(R.string.error3), message());
        assertNull(lance(menu, R.id.listviewperso, 4));
        assertEquals(menu.getString(R.string.error3), message());
    }
}
