package hae.optispray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the screens as a user does: rows tapped, screens opened from the intents sent, results handed back. */
final class Ecrans {

    private Ecrans() {
    }

    static <T extends Activity> T ouvre(Class<T> ecran, Intent intent) {
        return Robolectric.buildActivity(ecran, intent).setup().get();
    }

    static void clic(Activity activity, int liste, int position) {
        ((ListView) activity.findViewById(liste)).performItemClick(null, position, position);
    }

    /** The value under this key in the row's adapter map. */
    static String ligne(Activity activity, int liste, int position, String cle) {
        return (String) ((Map<?, ?>) ((ListView) activity.findViewById(liste)).getItemAtPosition(position)).get(cle);
    }

    static int lignes(Activity activity, int liste) {
        return ((ListView) activity.findViewById(liste)).getAdapter().getCount();
    }

    /** Taps a row and returns the intent it started for a result, or null. */
    static Intent lance(Activity activity, int liste, int position) {
        clic(activity, liste, position);
        return suivante(activity);
    }

    static Intent suivante(Activity activity) {
        ShadowActivity.IntentForResult lancee = shadowOf(activity).getNextStartedActivityForResult();
        return lancee == null ? null : lancee.intent;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void rend(Activity appelante, Intent lancee, Activity ecran) {
        shadowOf(appelante).receiveResult(lancee, shadowOf(ecran).getResultCode(), shadowOf(ecran).getResultIntent());
    }

    /**
     * Taps a row, opens the screen from the intent it started, taps that screen's row and hands its
     * result back. Returns the intent that opened the screen.
     */
    static <T extends Activity> Intent choisit(Activity appelante, int liste, int position, Class<T> ecran,
            int listeEcran, int ligne) {
        Intent lancee = lance(appelante, liste, position);
        T ouvert = ouvre(ecran, lancee);
        clic(ouvert, listeEcran, ligne);
        rend(appelante, lancee, ouvert);
        return lancee;
    }

    /** The message of the dialog shown since the last call; fails when none was shown. */
    static String message() {
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.reset();
        return message;
    }
}
