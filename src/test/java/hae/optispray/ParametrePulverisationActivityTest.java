/*
 * Robolectric tests of the spray-parameter screen's checks. Fields are filled and Valider is
 * pressed, then the test checks either that the screen finished with RESULT_OK and its extras, or
 * that it stayed open with the expected error. Each refuse call reuses the same screen, so its
 * fields and state carry over from one call to the next.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.ParametrePulverisationActivity;

@RunWith(RobolectricTestRunner.class)
public class ParametrePulverisationActivityTest {

    /** The screen as the menus open it for a first visit. */
    private static ParametrePulverisationActivity parametres(String typebuse) {
        // Volmin, Volmax, Vmin, Vmax and Modulation come in from the menu; Volmin and Modulation
        // are expected back unchanged in the result.
        Intent intent = new Intent().putExtra("Recuperation", "PASOK").putExtra("typebuse", typebuse)
                .putExtra("Volmin", "100").putExtra("Volmax", "150").putExtra("Vmin", "5").putExtra("Vmax", "20")
                .putExtra("Modulation", "Off");
        return ouvre(ParametrePulverisationActivity.class, intent);
    }

    private static void valide(Activity ecran, String vmin, String vmax, String pmin, String pmax) {
        ((EditText) ecran.findViewById(R.id.editTextVmin)).setText(vmin);
        ((EditText) ecran.findViewById(R.id.editTextVmax)).setText(vmax);
        ((EditText) ecran.findViewById(R.id.editTextPmin)).setText(pmin);
        ((EditText) ecran.findViewById(R.id.editTextPmax)).setText(pmax);
        ecran.findViewById(R.id.buttonValider).performClick();
    }

    private static void refuse(Activity ecran, int erreur, String vmin, String vmax, String pmin, String pmax) {
        valide(ecran, vmin, vmax, pmin, pmax);
        // A refused entry must not finish the activity, and message() must equal the error
        // resource given for the case.
        assertFalse(ecran.isFinishing());
        assertEquals(ecran.getString(erreur), message());
    }

    @Test
    public void goodValuesComeBackToTheMenu() {
        ParametrePulverisationActivity ecran = parametres("f110");
        valide(ecran, "6", "12", "1.5", "5");
        assertTrue(ecran.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ecran).getResultCode());
        Intent resultat = shadowOf(ecran).getResultIntent();
        assertEquals("100", resultat.getStringExtra("Volmin"));
        assertEquals("12", resultat.getStringExtra("Vmax"));
        assertEquals("1.5", resultat.getStringExtra("Pmin"));
        assertEquals("Off", resultat.getStringExtra("Modulation"));
    }

    @Test
    public void wrongValuesKeepTheScreenOpenWithTheirMessage() {
        ParametrePulverisationActivity ecran = parametres("f110");
        // Each call breaks one rule: empty Vmin (err5), Pmin 1.2 for f110 (err12), Vmin above Vmax
        // (err14), Pmin above Pmax (err15), Vmax 160 (err16).
        refuse(ecran, R.string.err5, "", "12", "1.5", "5");
        refuse(ecran, R.string.err12, "6", "12", "1.2", "5");
        refuse(ecran, R.string.err14, "12", "6", "1.5", "5");
        refuse(ecran, R.string.err15, "6", "12", "3", "2");
        refuse(ecran, R.string.err16, "6", "160", "1.5", "5");
        ((EditText) ecran.findViewById(R.id.editTextVolmin)).setText("0"); // the simulation divides by it
        // These are the values accepted in the first test, so only the Volmin of 0 can raise err9.
        refuse(ecran, R.string.err9, "6", "12", "1.5", "5");
        // Each family has its own pressure check: Vmin and Vmax are the accepted 6 and 12, so the
        // error comes from Pmin or Pmax for that typebuse.
        refuse(parametres("injet"), R.string.err10, "6", "12", "2.5", "8");
        refuse(parametres("duo"), R.string.err13, "6", "12", "1.5", "7");
        refuse(parametres("minidrift"), R.string.err11, "6", "12", "1", "5.5");
        refuse(parametres("5stream"), R.string.err11, "6", "12", "0.5", "5");

        ParametrePulverisationActivity module = parametres("f110");
        ((CheckBox) module.findViewById(R.id.checkBoxmodulation)).setChecked(true);
        ((EditText) module.findViewById(R.id.editTextVolmax)).setText("50");
        // With modulation on and Volmax 50, below the incoming Volmin of 100, an empty Vmin still
        // gives err5 first; only with the fields filled does err2 appear.
        refuse(module, R.string.err5, "", "12", "1.5", "5");
        refuse(module, R.string.err2, "6", "12", "1.5", "5");
    }
}
