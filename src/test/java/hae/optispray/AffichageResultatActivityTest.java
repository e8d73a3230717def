/*
 * Opens the result list with the extras the search sends and a table of two sets, then checks the
 * row count and the first row's name. It then taps the second row and checks that the simulation
 * intent carries that set's nozzle count, coefficient, name and volume, and that
 * SimulationActivity opens with it.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.AffichageResultatActivity;
import hae.optispray.activities.SimulationActivity;
import hae.optispray.task.Tableau;

@RunWith(RobolectricTestRunner.class)
public class AffichageResultatActivityTest {

    @Test
    public void aRowOpensTheSimulationOfItsSet() {
        Tableau jeux = new Tableau();
        // Each set takes four columns, with "0" in the unused places, as the search writes them.
        jeux.set2DArray(new String[][] { { "0.46", "0.91", "0", "0" }, { "0.57", "1.15", "0", "0" } });
        // Speeds 6 to 12, no modulation; analyse supplies Volmin 100.
        Intent intent = ExplicationAutomatiqueActivityTest.analyse("6", "12", "0", "Off");
        intent.putExtra("nombrebuse", 2);
        intent.putExtra("Nb_combi", 2);
        intent.putExtra("mesresultats", jeux);
        AffichageResultatActivity liste = ouvre(AffichageResultatActivity.class, intent);
        assertEquals(2, lignes(liste, R.id.listviewresultat));
        assertEquals("Jaune+Rouge", ligne(liste, R.id.listviewresultat, 0, "nomcombinaison"));

        clic(liste, R.id.listviewresultat, 1);
        Intent simulation = shadowOf(liste).getNextStartedActivity();
        assertEquals(SimulationActivity.class.getName(), simulation.getComponent().getClassName());
        // The count arrives as an int extra but is passed on to the simulation as text.
        assertEquals("2", simulation.getStringExtra("nombrebuse"));
        assertEquals("1.15", simulation.getStringExtra("KB"));
        assertEquals("Marron", simulation.getStringExtra("nom_KB"));
        assertEquals("100", simulation.getStringExtra("Volmin"));
        ouvre(SimulationActivity.class, simulation);
    }
}
