/*
 * Runs the automatic search on the fixed F-110 inputs from analyse and checks what it sends to the
 * result list: the nozzle count, how many sets were kept and the first sets' coefficients. When no
 * set qualifies, it checks for the error dialog instead. One test also imposes the count through
 * the check box and radio group and turns modulation on.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.AffichageResultatActivity;
import hae.optispray.activities.ExplicationAutomatiqueActivity;
import hae.optispray.task.Tableau;

@RunWith(RobolectricTestRunner.class)
public class ExplicationAutomatiqueActivityTest {

    /** The extras that the automatic menu's row 4 sends: F-110, Indifférente, 100 l/ha, 1.5 to 5 bar. */
    static Intent analyse(String vmin, String vmax, String volmax, String modulation) {
        // Every value is put as a String because the search screen reads each one with
        // getStringExtra.
        String[][] extras = { { "typegoutte", "Indifférente" }, { "typebuse", "f110" }, { "Vmin", vmin },
                { "Vmax", vmax }, { "Volmin", "100" }, { "Volmax", volmax }, { "Pmin", "1.5" }, { "Pmax", "5" },
                { "Modulation", modulation } };
        Intent intent = new Intent();
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        return intent;
    }

    static Intent lanceAnalyse(ExplicationAutomatiqueActivity ecran) {
        ecran.findViewById(R.id.buttonLancer_analyse).performClick();
        // Returns null when the search showed the error dialog instead of starting the result
        // list.
        return shadowOf(ecran).getNextStartedActivity();
    }

    @Test
    public void theSearchListsTheSetsThatCoverTheSpeeds() {
        // No set of one or two nozzles covers 6 to 12 here, so three is the first count that keeps
        // sets.
        Intent resultats = lanceAnalyse(ouvre(ExplicationAutomatiqueActivity.class, analyse("6", "12", "0", "Off")));
        assertEquals(AffichageResultatActivity.class.getName(), resultats.getComponent().getClassName());
        assertEquals(3, resultats.getIntExtra("nombrebuse", 0));
        assertEquals(4, resultats.getIntExtra("Nb_combi", 0));
        assertEquals("12", resultats.getStringExtra("Vmax"));
        String[][] jeux = ((Tableau) resultats.getSerializableExtra("mesresultats")).get2DArray();
        // Sets are tried in table order, so the first kept set uses the three lowest coefficients.
        assertArrayEquals(new String[] { "0.17", "0.23", "0.35", "0" }, jeux[0]);
        // jeux[3] is the fourth and last set kept for this count.
        assertArrayEquals(new String[] { "0.35", "0.46", "0.57", "0" }, jeux[3]);

        AffichageResultatActivity liste = ouvre(AffichageResultatActivity.class, resultats);
        assertEquals(4, lignes(liste, R.id.listviewresultat));
        // The row name is built from the coefficients 0.17, 0.23 and 0.35.
        assertEquals("Rose+Orange+Vert", ligne(liste, R.id.listviewresultat, 0, "nomcombinaison"));
    }

    @Test
    public void noSetCoversTheSpeeds() {
        // No set of one to four F-110 nozzles covers 5 to 20, so nothing is started.
        ExplicationAutomatiqueActivity ecran = ouvre(ExplicationAutomatiqueActivity.class, analyse("5", "20", "0", "Off"));
        assertNull(lanceAnalyse(ecran));
        assertEquals(ecran.getString(R.string.echec), message());
    }

    @Test
    public void theImposedCountAndTheModulationVolumeNarrowTheSearch() {
        ExplicationAutomatiqueActivity ecran = ouvre(ExplicationAutomatiqueActivity.class, analyse("6", "12", "0", "Off"));
        ((CheckBox) ecran.findViewById(R.id.checkBoxNombreBuse)).setChecked(true);
        ((RadioGroup) ecran.findViewById(R.id.radioGroup1)).check(R.id.radio4);
        Intent quatre = lanceAnalyse(ecran);
        assertEquals(4, quatre.getIntExtra("nombrebuse", 0));
        // 28 sets of four cover the speeds; the list keeps the first six.
        assertEquals(6, quatre.getIntExtra("Nb_combi", 0));
        assertArrayEquals(new String[] { "0.17", "0.23", "0.35", "0.46" },
                ((Tableau) quatre.getSerializableExtra("mesresultats")).get2DArray()[0]);

        ((RadioGroup) ecran.findViewById(R.id.radioGroup1)).check(R.id.radio2);
        // No set of exactly two nozzles qualifies, so the error dialog appears again.
        assertNull(lanceAnalyse(ecran));

        // With modulation the sets must also cover the speeds at 200 l/ha.
        Intent module = lanceAnalyse(ouvre(ExplicationAutomatiqueActivity.class, analyse("6", "12", "200", "On")));
        // The first kept set starts at 0.23, so no kept set contains the 0.17 row once both
        // volumes must be covered.
        assertEquals(2, module.getIntExtra("Nb_combi", 0));
        assertArrayEquals(new String[] { "0.23", "0.35", "0.46", "0" },
                ((Tableau) module.getSerializableExtra("mesresultats")).get2DArray()[0]);
    }
}
