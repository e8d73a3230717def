/*
 * Runs the manual-mode menu. maj_listview builds its six rows. A tap either opens a step screen
 * through lance, with the current choices in a Bundle, or calls erreur to show the error for the
 * first step still missing. onActivityResult, keyed on the request code, stores what each screen
 * hands back, sets the verif_ flags that gate the later rows and rebuilds the list with the new ok
 * code. A new droplet size or family clears the flags of the steps that depend on it. Volumes and
 * speeds start at 100 to 150 and 5 to 20, and these values go to the parameter screen until it
 * returns others.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hae.optispray.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Menu for the manual mode, with six steps: droplets, nozzle family, nozzles, spraying parameters,
 * then simulation and recap. Each step opens only once the steps before it are validated.
 */
public class MenuManuelActivity extends Activity {
	private ListView maListViewPerso;
	/**
	 * "none" means no droplet size has been chosen; a cancelled droplet screen checks it to decide
	 * whether the step still counts as done.
	 */
	private String typegoutte = "none";
	/**
	 * Stays "none" until a family is picked and goes back to "none" on a new droplet size; a
	 * cancelled family screen checks it.
	 */
	private String typebuse = "none";
	private String Volmin = "100";
	private String Volmax = "150";
	private String Vmin = "5";
	private String Vmax = "20";
	/**
	 * These pressures are sent only when conserveparametre2 or verif_parametre is true, and both
	 * become true only after the parameter screen has set them.
	 */
	private String Pmin = "none";
	private String Pmax = "";
	private String Modulation = "Off";
	/**
	 * Droplet code as text, 1 to 4 once chosen, sent back to the droplet screen so it can mark the
	 * current row.
	 */
	private String num_goutte = "0";
	/**
	 * Replaced by the nozzle screen's answer, then sent with the coefficients to the nozzle,
	 * simulation and recap screens.
	 */
	private String nombrebuse = "1";
	/**
	 * Coefficients of up to four nozzles as the nozzle screen returns them; the names on the next
	 * line go only to the simulation.
	 */
	private String KA, KB, KC, KD;
	private String nom_KA, nom_KB, nom_KC, nom_KD;
	/**
	 * Titles of the first four rows, kept between rebuilds so that a step the current ok code does
	 * not touch keeps its "OK" or "?".
	 */
	private String descrip1;
	private String descrip2;
	private String descrip3;
	private String descrip4;
	/**
	 * Holds 0 at start, then 1, 11, 111 or 1111 as the droplets, family, nozzles and parameters
	 * are validated, and is passed to maj_listview.
	 */
	private Integer ok = 0;
	/**
	 * Makes the titles reset to "?" only on the first maj_listview call.
	 */
	private Integer init = 0;
	/**
	 * Each flag marks one validated step, and the rows after that step check it before they open.
	 */
	private Boolean verif_goutellette = false;
	private Boolean verif_famille = false;
	private Boolean verif_buse = false;
	private Boolean verif_parametre = false;
	/**
	 * True once parameters have been validated for the current family. It decides whether the
	 * pressures are sent back and whether a cancelled parameter screen keeps the step validated; a
	 * new family clears it.
	 */
	private Boolean conserveparametre2 = false;
	/**
	 * Request codes are told apart in onActivityResult, and the user's choice comes back in the
	 * result code.
	 */
	public static final int CHOIX_GOUTTE_REQUEST = 1;
	public static final int CHOIX_BUSE_REQUEST = 2;
	public static final int CHOIX_TYPEBUSE_REQUEST = 3;
	public static final int CHOIX_PARAMETRE_REQUEST = 4;
	public static final int SIMULATION_REQUEST = 5;
	public static final int RECAPITULATIF_REQUEST = 6;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menumanuel);
		Resources res = getResources();
		// Indexed by step: 0 droplets, 1 family, 2 nozzles, 3 parameters, which matches the manque
		// values below.
		final String[] errors = { res.getString(R.string.error1), res.getString(R.string.error2),
				res.getString(R.string.error3), res.getString(R.string.error4) };
		maListViewPerso = findViewById(R.id.listviewperso);
		// ok is 0 here, so only the first-call reset runs and all four step rows show "?".
		maj_listview(ok);
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Bundle objetbundle = new Bundle();
				switch (position) {
				case 0:
					objetbundle.putString("num_goutte", num_goutte);
					lance(GouttelettesActivity.class, objetbundle, CHOIX_GOUTTE_REQUEST);
					break;
				case 1:
					if (!verif_goutellette) {
						erreur(errors[0]);
						break;
					}
					objetbundle.putString("typegoutte", typegoutte);
					objetbundle.putString("typebuse", typebuse);
					lance(FamilleBuseActivity.class, objetbundle, CHOIX_BUSE_REQUEST);
					break;
				case 2:
					if (!verif_famille) {
						erreur(errors[1]);
						break;
					}
					objetbundle.putString("typebuse", typebuse);
					objetbundle.putString("typegoutte", typegoutte);
					// Nozzles already chosen for this family are sent back so the screen shows them.
					if (verif_buse) {
						objetbundle.putString("Recuperation", "OK");
						objetbundle.putString("nombrebuse", nombrebuse);
						putBuses(objetbundle, false);
					} else {
						objetbundle.putString("Recuperation", "PASOK");
					}
					lance(TypeBuseActivity.class, objetbundle, CHOIX_TYPEBUSE_REQUEST);
					break;
				case 3:
					// The parameter row needs only the family, not the nozzles, because the
					// parameter screen gets typebuse and no coefficients.
					if (!verif_famille) {
						erreur(errors[1]);
						break;
					}
					// As in the automatic menu, the previous pressures are sent only with "OK".
					objetbundle.putString("Recuperation", conserveparametre2 ? "OK" : "PASOK");
					objetbundle.putString("typebuse", typebuse);
					if (conserveparametre2) {
						objetbundle.putString("Pmin", Pmin);
						objetbundle.putString("Pmax", Pmax);
					}
					putVolumesVitesses(objetbundle);
					lance(ParametrePulverisationActivity.class, objetbundle, CHOIX_PARAMETRE_REQUEST);
					break;
				case 4:
					// The checks run in step order, so only the first missing step is reported.
					int manque = !verif_goutellette ? 0 : !verif_famille ? 1 : !verif_buse ? 2 : !verif_parametre ? 3 : -1;
					// Example: with droplets and family done but no nozzles, manque is 2 and
					// errors[2] is shown; -1 means all four steps are done.
					if (manque >= 0) {
						erreur(errors[manque]);
						break;
					}
					objetbundle.putString("nombrebuse", nombrebuse);
					// Only the simulation also receives the nozzle names.
					putBuses(objetbundle, true);
					putVolumesVitesses(objetbundle);
					objetbundle.putString("Pmin", Pmin);
					objetbundle.putString("Pmax", Pmax);
					lance(SimulationActivity.class, objetbundle, SIMULATION_REQUEST);
					break;
				case 5:
					// The recap needs the family and the nozzles but not the parameters, and a
					// missing family is reported before missing nozzles.
					if (!verif_famille || !verif_buse) {
						erreur(errors[verif_famille ? 2 : 1]);
						break;
					}
					objetbundle.putString("typebuse", typebuse);
					objetbundle.putString("nombrebuse", nombrebuse);
					putBuses(objetbundle, false);
					lance(RecapitulatifActivity.class, objetbundle, RECAPITULATIF_REQUEST);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * The request code lets onActivityResult know which screen answered.
	 */
	private void lance(Class<?> activite, Bundle objetbundle, int requete) {
		Intent intent = new Intent(MenuManuelActivity.this, activite);
		intent.putExtras(objetbundle);
		startActivityForResult(intent, requete);
	}

	private void erreur(String message) {
		AlertDialog.Builder adb = new AlertDialog.Builder(MenuManuelActivity.this);
		adb.setTitle("Error");
		adb.setPositiveButton("Ok", null);
		adb.setMessage(message);
		adb.show();
	}

	/**
	 * The coefficients are always sent; the names only when avecNoms is true.
	 */
	private void putBuses(Bundle objetbundle, boolean avecNoms) {
		objetbundle.putString("KA", KA);
		objetbundle.putString("KB", KB);
		objetbundle.putString("KC", KC);
		objetbundle.putString("KD", KD);
		if (avecNoms) {
			objetbundle.putString("nom_KA", nom_KA);
			objetbundle.putString("nom_KB", nom_KB);
			objetbundle.putString("nom_KC", nom_KC);
			objetbundle.putString("nom_KD", nom_KD);
		}
	}

	/**
	 * Used by both the parameter row and the simulation row, so both get the same volumes, speeds
	 * and modulation.
	 */
	private void putVolumesVitesses(Bundle objetbundle) {
		objetbundle.putString("Volmin", Volmin);
		objetbundle.putString("Volmax", Volmax);
		objetbundle.putString("Vmin", Vmin);
		objetbundle.putString("Vmax", Vmax);
		objetbundle.putString("Modulation", Modulation);
	}

	// ok tells which step was last validated: 1 droplets, 11 family, 111 nozzles, 1111 parameters
	private void maj_listview(Integer ok) {
		Resources res = getResources();
		String choix1menu = res.getString(R.string.choix1menu);
		String choix2menu = res.getString(R.string.choix2menu);
		String choix3menu = res.getString(R.string.choix3menu);
		String choix4menu = res.getString(R.string.choix4menu);

		// Without this reset the titles would be null on the first call, because ok 0 matches none
		// of the branches below.
		if (init < 1) {
			descrip1 = choix1menu + " : ?";
			descrip2 = choix2menu + " : ?";
			descrip3 = choix3menu + " : ?";
			descrip4 = choix4menu + " : ?";
			init = init + 1;
		}
		// A new droplet size (1) sets the later steps back to "?", and so does a new family (11).
		if (ok == 1) {
			descrip1 = choix1menu + " : OK";
		}
		if (ok == 11) {
			descrip2 = choix2menu + " : OK";
		} else if (ok == 1) {
			descrip2 = choix2menu + " : ?";
		}
		// Example: with 111 only the nozzle row turns to OK. No "?" branch runs, so the droplet
		// and family rows keep OK and the parameter row keeps what it showed.
		if (ok == 111) {
			descrip3 = choix3menu + " : OK";
		} else if (ok == 11 || ok == 1) {
			descrip3 = choix3menu + " : ?";
		}
		if (ok == 1111) {
			descrip4 = choix4menu + " : OK";
		} else if (ok == 11 || ok == 1) {
			descrip4 = choix4menu + " : ?";
		}

		String[] titres = { descrip1, descrip2, descrip3, descrip4, res.getString(R.string.choix5menu),
				res.getString(R.string.choix6menu) };
		int[] descriptions = { R.string.descrip1menu, R.string.descrip2menu, R.string.descrip3menu,
				R.string.descrip4menu, R.string.descrip5menu, R.string.descrip6menu };
		int[] images = { R.drawable.logomenu1, R.drawable.logomenu2, R.drawable.logomenu3,
				R.drawable.logomenu4, R.drawable.logomenu5, R.drawable.logomenu6 };
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < titres.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("titre", titres[i]);
			map.put("description", res.getString(descriptions[i]));
			// The image resource id is stored as text, and SimpleAdapter parses it back into a
			// resource for the ImageView.
			map.put("img", String.valueOf(images[i]));
			listItem.add(map);
		}
		// A new adapter is set on each call, so the list redraws with the new titles.
		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
				listItem,
				R.layout.affichagemenu,
				new String[] { "img", "titre", "description" }, new int[] {
						R.id.img, R.id.titre, R.id.description });
		maListViewPerso.setAdapter(mSchedule);
	}

	/**
	 * Droplet and family results use the codes of GouttelettesActivity (1 to 5) and
	 * FamilleBuseActivity (1 to 7), as in the automatic menu.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The index is the code minus one, so code 2 gives "Fine"; code 5 matches neither branch
		// below, so nothing changes.
		String[] gouttes = { "Indifférente", "Fine", "Moyenne", "Grosse" };
		// Code 4 gives familles[3], "injet"; code 8 is outside 1 to 7 and leaves every field as it
		// was.
		String[] familles = { "f110", "ld110", "minidrift", "injet", "duo", "f80", "5stream" };
		switch (requestCode) {
		case CHOIX_GOUTTE_REQUEST:
			// Leaving the screen without a choice keeps the step validated only if a droplet size
			// was chosen earlier.
			if (resultCode == RESULT_CANCELED) {
				verif_goutellette = !typegoutte.equals("none");
				if (!verif_goutellette) {
					verif_famille = false;
				}
			} else if (resultCode >= 1 && resultCode <= 4) {
				// A new droplet size clears the nozzle family, so the later steps must be done again.
				num_goutte = String.valueOf(resultCode);
				typegoutte = gouttes[resultCode - 1];
				typebuse = "none";
				verif_goutellette = true;
				verif_famille = false;
				ok = 1;
				maj_listview(ok);
			}
			break;
		case CHOIX_BUSE_REQUEST:
			// Cancelling keeps the family if one was chosen; otherwise the family and parameter
			// steps are cleared.
			if (resultCode == RESULT_CANCELED) {
				if (typebuse.equals("none")) {
					verif_famille = false;
					verif_parametre = false;
					conserveparametre2 = false;
				} else {
					verif_famille = true;
				}
			} else if (resultCode >= 1 && resultCode <= 7) {
				// A new family makes the nozzles and the parameters stale.
				typebuse = familles[resultCode - 1];
				verif_famille = true;
				verif_buse = false;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
			}
			break;
		case CHOIX_TYPEBUSE_REQUEST:
			// Cancelling the nozzle screen leaves the previous nozzles and verif_buse as they
			// were.
			if (resultCode == RESULT_OK) {
				nombrebuse = data.getStringExtra("nombrebuse");
				KA = data.getStringExtra("KA");
				KB = data.getStringExtra("KB");
				KC = data.getStringExtra("KC");
				KD = data.getStringExtra("KD");
				nom_KA = data.getStringExtra("nom_KA");
				nom_KB = data.getStringExtra("nom_KB");
				nom_KC = data.getStringExtra("nom_KC");
				nom_KD = data.getStringExtra("nom_KD");
				verif_buse = true;
				ok = 111;
				maj_listview(ok);
			}
			break;
		case CHOIX_PARAMETRE_REQUEST:
			// Volumes, speeds and pressures change only when the screen returns RESULT_OK.
			if (resultCode == RESULT_OK) {
				Volmin = data.getStringExtra("Volmin");
				Modulation = data.getStringExtra("Modulation");
				// With modulation off only Volmin applies, and Volmax is stored as "0".
				Volmax = Modulation.equals("On") ? data.getStringExtra("Volmax") : "0";
				Vmin = data.getStringExtra("Vmin");
				Vmax = data.getStringExtra("Vmax");
				Pmin = data.getStringExtra("Pmin");
				Pmax = data.getStringExtra("Pmax");
				verif_parametre = true;
				conserveparametre2 = true;
				ok = 1111;
				maj_listview(ok);
			} else {
				// Parameters set before a new family was chosen no longer count.
				verif_parametre = conserveparametre2;
			}
			break;
		}
	}
}
