/*
 * Robolectric tests of the nozzle screen. A radio button sets how many colour rows it shows, each
 * row opens its own picker activity, and Valider returns the count with one coefficient and colour
 * name per slot. The tests also check that a saved choice sent with Recuperation OK is shown
 * again, and that each family and droplet size offers its own colour list.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.ChoixBuse3Activity;
import hae.optispray.activities.ChoixBuse4Activity;
import hae.optispray.activities.TypeBuseActivity;

@RunWith(RobolectricTestRunner.class)
public class TypeBuseActivityTest {

    /**
     * The intent a menu sends on a first visit; tests add or replace extras on it for other cases.
     */
    private static Intent famille(String typebuse, String typegoutte) {
        return new Intent().putExtra("typebuse", typebuse).putExtra("typegoutte", typegoutte)
                .putExtra("Recuperation", "PASOK");
    }

    @Test
    public void aColourPickedInASlotsPickerComesBackIntoThatSlot() {
        TypeBuseActivity buses = ouvre(TypeBuseActivity.class, famille("f110", "Fine"));
        ((RadioGroup) buses.findViewById(R.id.radioGroup1)).check(R.id.radio4);
        assertEquals(4, lignes(buses, R.id.listviewcouleur));

        // Rows 2 and 3 open ChoixBuse3 and ChoixBuse4, so the picked colour must come back into
        // that same slot and not the first.
        choisit(buses, R.id.listviewcouleur, 2, ChoixBuse3Activity.class, R.id.listviewbuse1, 5); // bleu
        choisit(buses, R.id.listviewcouleur, 3, ChoixBuse4Activity.class, R.id.listviewbuse1, 10); // bleu clair
        assertEquals("Bleu", ligne(buses, R.id.listviewcouleur, 2, "nomcouleur"));

        // Slots 0 and 1 were never picked: KA is expected as 0.17, which the saved-choice test
        // maps to Rose, the first colour of the f110 Fine list.
        buses.findViewById(R.id.valider).performClick();
        Intent resultat = shadowOf(buses).getResultIntent();
        assertEquals("4", resultat.getStringExtra("nombrebuse"));
        assertEquals("0.17", resultat.getStringExtra("KA"));
        assertEquals("0.68", resultat.getStringExtra("KC"));
        assertEquals("Bleu clair", resultat.getStringExtra("nom_KD"));
        assertEquals("2.31", resultat.getStringExtra("KD"));
    }

    @Test
    public void theCountSetsHowManyNozzlesAreReturned() {
        TypeBuseActivity buses = ouvre(TypeBuseActivity.class, famille("ld110", "Fine"));
        ((RadioGroup) buses.findViewById(R.id.radioGroup1)).check(R.id.radio3);
        ((RadioGroup) buses.findViewById(R.id.radioGroup1)).check(R.id.radio1);
        assertEquals(1, lignes(buses, R.id.listviewcouleur));
        buses.findViewById(R.id.valider).performClick();
        Intent resultat = shadowOf(buses).getResultIntent();
        assertEquals("1", resultat.getStringExtra("nombrebuse"));
        assertEquals("0.23", resultat.getStringExtra("KA"));
        // Slots beyond the count come back as "0", up to KD.
        assertEquals("0", resultat.getStringExtra("KB"));
        assertEquals("0", resultat.getStringExtra("KD"));
    }

    @Test
    public void aSavedChoiceIsShownAgain() {
        Intent intent = famille("f110", "Fine").putExtra("Recuperation", "OK").putExtra("nombrebuse", "3")
                .putExtra("KA", "0.17").putExtra("KB", "0.57").putExtra("KC", "1.15").putExtra("KD", "");
        // Recuperation OK with nombrebuse 3 must check radio3 and rebuild three rows from KA to
        // KC, so the empty KD gives no row.
        TypeBuseActivity buses = ouvre(TypeBuseActivity.class, intent);
        assertTrue(((RadioButton) buses.findViewById(R.id.radio3)).isChecked());
        assertEquals(3, lignes(buses, R.id.listviewcouleur));
        assertEquals("Rose", ligne(buses, R.id.listviewcouleur, 0, "nomcouleur"));
        assertEquals("Lilas", ligne(buses, R.id.listviewcouleur, 1, "nomcouleur"));
        assertEquals("Marron", ligne(buses, R.id.listviewcouleur, 2, "nomcouleur"));
    }

    @Test
    public void thePickersOfferTheColoursOfTheFamily() {
        // Each entry holds the family, the droplet size, the expected number of colours, and the
        // first and last colour name.
        String[][] familles = { { "f110", "Fine", "11", "Rose", "Bleu clair" }, { "ld110", "Fine", "7", "Orange", "Marron" },
                { "minidrift", "Grosse", "6", "Vert", "Marron" }, { "duo", "Grosse", "5", "Jaune", "Marron" },
                { "injet", "Indifférente", "9", "Orange", "Blanc" }, { "injet", "Grosse", "7", "Jaune", "Blanc" },
                { "5stream", "Indifférente", "9", "Vert", "Vert clair" }, { "f80", "Indifférente", "4", "Orange", "Bleu" } };
        for (String[] f : familles) {
            ChoixBuse3Activity couleurs = ouvre(ChoixBuse3Activity.class, famille(f[0], f[1]));
            int lignes = lignes(couleurs, R.id.listviewbuse1);
            assertEquals(f[0] + " " + f[1], Integer.parseInt(f[2]), lignes);
            assertEquals(f[3], ligne(couleurs, R.id.listviewbuse1, 0, "nomcouleur"));
            assertEquals(f[4], ligne(couleurs, R.id.listviewbuse1, lignes - 1, "nomcouleur"));
        }
        // 5-STREAM and F-80 leave lilas out.
        assertEquals("Bleu", ligne(ouvre(ChoixBuse3Activity.class, famille("5stream", "Fine")), R.id.listviewbuse1, 2, "nomcouleur"));
    }
}
