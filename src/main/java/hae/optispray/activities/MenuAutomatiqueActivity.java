/*
 * Runs a four-step menu for automatic mode: choose a droplet size, then a nozzle family, then
 * spraying parameters, then open the explanation screen with all the values collected. Each list
 * row starts a child screen for a result. onActivityResult stores the returned choice in string
 * fields, sets the verif_ flags and redraws the list through maj_listview, so each title shows OK
 * or ?. The steps must be done in order: the click handler shows an error dialog for a step until
 * the flags of the earlier steps are true. A new choice at one step clears the validation of the
 * steps after it.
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

public class MenuAutomatiqueActivity extends Activity {
	private ListView maListViewPerso;
	/**
	 * Stays "none" until the droplet screen returns result 1 to 4; the cancel branch of
	 * onActivityResult uses "none" to tell whether a droplet was ever chosen.
	 */
	private String typegoutte = "none";
	/**
	 * Reset to "none" on every new droplet choice; the cancel branch for the family screen tests
	 * it the same way as typegoutte.
	 */
	private String typebuse = "none";
	/**
	 * These defaults go to the parameter screen until it returns RESULT_OK and replaces them;
	 * Volmax then becomes "0" whenever the returned Modulation is not "On".
	 */
	private String Volmin = "100";
	private String Volmax = "150";
	private String Vmin = "5";
	private String Vmax = "20";
	/**
	 * Pmin stays "none" until the parameter screen returns RESULT_OK.
	 */
	private String Pmin = "none";
	private String Pmax ="";
	private String Modulation = "Off";
	/**
	 * Sent to the droplet screen as the current choice: "0" before any choice, "1" to "4" after
	 * one.
	 */
	private String num_goutte = "0";
	private String descrip1;
	private String descrip2;
	private String descrip4;
	/**
	 * Last step code handed to maj_listview; it starts at 0, so the first draw marks the droplet
	 * title with ?.
	 */
	private Integer ok = 0;
	private Integer init = 0;
	/**
	 * verif_goutellette, verif_famille and verif_parametre gate list rows 1, 2 and 3; they change
	 * only in onActivityResult.
	 */
	private Boolean verif_goutellette = false;
	private Boolean verif_famille = false;
	private Boolean verif_parametre = false;
	/**
	 * True once the parameter screen has returned RESULT_OK and no family has been chosen since;
	 * it makes row 2 send the stored pressures and keeps the parameters valid when that screen is
	 * later cancelled.
	 */
	private Boolean conserveparametre2 = false;
	public static final int CHOIX_GOUTTE_REQUEST = 1;
	public static final int CHOIX_BUSE_REQUEST = 2;
	public static final int CHOIX_PARAMETRE_REQUEST = 4;
	/**
	 * A result for SIMULATION_REQUEST matches no case in onActivityResult, so returning from the
	 * explanation screen changes no state.
	 */
	public static final int SIMULATION_REQUEST = 5;
	public static final int RECAPITULATIF_REQUEST = 6;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menuautomatique);
		Resources res = getResources();
		// Read once and captured by the listener: error1 reports no validated droplet, error2 no
		// family, error4 no parameters.
		final String error1 = res.getString(R.string.error1);
		final String error2 = res.getString(R.string.error2);
		final String error4 = res.getString(R.string.error4);
		maListViewPerso = findViewById(R.id.listviewperso);
		maj_listview(ok);
		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// position is the row index in the order maj_listview adds rows: droplets, family,
				// parameters, simulation.
				switch (position) {
				case 0:
					Bundle objetbundle0 = new Bundle();
					objetbundle0.putString("num_goutte",num_goutte);
					Intent intent = new Intent(MenuAutomatiqueActivity.this,GouttelettesActivity.class);
					intent.putExtras(objetbundle0);
					startActivityForResult(intent, CHOIX_GOUTTE_REQUEST);
					break;
				case 1:
					if (verif_goutellette) {
						Bundle objetbundle = new Bundle();
						objetbundle.putString("typegoutte",typegoutte);
						objetbundle.putString("typebuse",typebuse);
						Intent intent2 = new Intent(MenuAutomatiqueActivity.this,FamilleBuseActivity.class);
						intent2.putExtras(objetbundle);
						startActivityForResult(intent2,CHOIX_BUSE_REQUEST);
					} else {
						AlertDialog.Builder adb = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
						adb.setTitle("Error");
						adb.setPositiveButton("Ok",null);adb.setMessage(error1);
						adb.show();
					}
					break;
				case 2:
					if (verif_famille) {
						// If parameters were already accepted, Recuperation is "OK" and the stored
						// Pmin and Pmax go along; otherwise it is "PASOK" and no pressures are
						// sent.
						if (conserveparametre2) {
							Bundle objetbundle3 = new Bundle();
							objetbundle3.putString("Recuperation","OK");
							objetbundle3.putString("typebuse" , typebuse);
							objetbundle3.putString("Pmin" , Pmin);
							objetbundle3.putString("Pmax" , Pmax);
							objetbundle3.putString("Volmin" , Volmin);
							objetbundle3.putString("Volmax" , Volmax);
							objetbundle3.putString("Vmin" , Vmin);
							objetbundle3.putString("Vmax" , Vmax);
							objetbundle3.putString("Modulation",Modulation);
							Intent intent4 = new Intent(MenuAutomatiqueActivity.this,ParametrePulverisationActivity.class);
							intent4.putExtras(objetbundle3);
							startActivityForResult(intent4,CHOIX_PARAMETRE_REQUEST);
						} else {
							Bundle objetbundle3 = new Bundle();
							objetbundle3.putString("Recuperation","PASOK");
							objetbundle3.putString("typebuse",typebuse);
							objetbundle3.putString("Volmin",Volmin);
							objetbundle3.putString("Volmax",Volmax);
							objetbundle3.putString("Vmin",Vmin);
							objetbundle3.putString("Vmax",Vmax);
							objetbundle3.putString("Modulation",Modulation);
							Intent intent4 = new Intent(MenuAutomatiqueActivity.this,	ParametrePulverisationActivity.class);
							intent4.putExtras(objetbundle3);
							startActivityForResult(intent4, CHOIX_PARAMETRE_REQUEST);
						}
					} else {
						AlertDialog.Builder adb = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
						adb.setTitle("Error");
						adb.setPositiveButton("Ok",null);adb.setMessage(error2);
						adb.show();
					}
					break;
				case 3:
					AlertDialog.Builder adb = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
					adb.setTitle("Error");
					adb.setPositiveButton("Ok",null);
					// All three flags must hold; otherwise only the first missing step is
					// reported, checked in the order droplets, family, parameters.
					if (verif_goutellette && verif_famille && verif_parametre) {
						Bundle objetbundle4 = new Bundle();
						objetbundle4.putString("typegoutte",typegoutte);
						objetbundle4.putString("typebuse",typebuse);
						objetbundle4.putString("Vmin",Vmin);
						objetbundle4.putString("Vmax",Vmax);
						objetbundle4.putString("Volmin",Volmin);
						objetbundle4.putString("Volmax",Volmax);
						objetbundle4.putString("Pmin" , Pmin);
						objetbundle4.putString("Pmax" , Pmax);
						objetbundle4.putString("Modulation",Modulation);
						Intent intent5 = new Intent(MenuAutomatiqueActivity.this,ExplicationAutomatiqueActivity.class);
						intent5.putExtras(objetbundle4);
						startActivityForResult(intent5,SIMULATION_REQUEST);
						
					}else if (verif_goutellette == false){adb.setMessage(error1);adb.show();}
					else if (verif_famille == false){adb.setMessage(error2);adb.show();}
					else if (verif_parametre == false){adb.setMessage(error4);adb.show();}
					break;
				default:
					break;
				}

			}
		});

	}

	// ok tells which step was last validated: 1 droplets, 11 nozzle family, 1111 parameters
	private void maj_listview(Integer ok) {
		Resources res = getResources();
		String choix1menu = res.getString(R.string.choix1menu);
		String choix2menu = res.getString(R.string.choix2menu);
		String choix4menu = res.getString(R.string.choix4menuauto);
		String choix5menu = res.getString(R.string.choix5menuauto);
		String descrip1menu = res.getString(R.string.descrip1menu);
		String descrip2menu = res.getString(R.string.descrip2menu);
		String descrip4menu = res.getString(R.string.descrip4menu);
		String descrip5menu = res.getString(R.string.descrip5menuauto);
		
		// On the first call init sets all three titles to ?, so later calls that change only some
		// titles never leave one null.
		if (init <1){
			descrip1 = choix1menu+" : ?";
			descrip2 = choix2menu+" : ?";
			descrip4 = choix4menu+" : ?";
			init = init +1;
		}
		// Trace: with ok 1 the droplet title gets OK and the other two get ?; with 11 the droplet
		// title keeps its text, the family gets OK and the parameters get ?; with 1111 only the
		// parameters title changes, to OK.
		if (ok == 1) {
			descrip1 = choix1menu + " : OK";
		} else if (ok == 0) {
			descrip1 = choix1menu + " : ?";
		}
		if (ok == 11) {
			descrip2 = choix2menu + " : OK";
		} else if (ok == 10 || ok == 1) {
			descrip2 = choix2menu + " : ?";
		}
		if (ok == 1111) {
			descrip4 = choix4menu + " : OK";
		} else if (ok == 1000 || ok == 11 || ok == 1) {
			descrip4 = choix4menu + " : ?";
		}

		// The adapter binds each row map: img goes to R.id.img as a drawable id in string form,
		// titre to R.id.titre, description to R.id.description. The simulation row keeps a fixed
		// title with no status.
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("titre", descrip1);
		map.put("description", descrip1menu);
		map.put("img", String.valueOf(R.drawable.logomenu1));
		listItem.add(map);
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("titre", descrip2);
		map1.put("description", descrip2menu);
		map1.put("img", String.valueOf(R.drawable.logomenu2));
		listItem.add(map1);
		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("titre", descrip4);
		map2.put("description", descrip4menu);
		map2.put("img", String.valueOf(R.drawable.logomenu4));
		listItem.add(map2);
		HashMap<String, String> map3 = new HashMap<String, String>();
		map3.put("titre", choix5menu);
		map3.put("description", descrip5menu);
		map3.put("img", String.valueOf(R.drawable.logomenu3));
		listItem.add(map3);
		SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(),
				listItem,
				R.layout.affichagemenu,
				new String[] { "img", "titre", "description" }, new int[] {
						R.id.img, R.id.titre, R.id.description });
		// A new adapter replaces the old one on each call, so the list shows the current status
		// texts.
		maListViewPerso.setAdapter(mSchedule);
	}
	
	@Override
	protected void onActivityResult(final int requestCode,final int resultCode, final Intent data) {
		Resources res = getResources();
		String repgoutte1 = res.getString(R.string.repgoutte1);
		String repgoutte2 = res.getString(R.string.repgoutte2);
		String repgoutte3 = res.getString(R.string.repgoutte3);
		String repgoutte4 = res.getString(R.string.repgoutte4);
		String repgoutte5 = res.getString(R.string.repgoutte5);
		String repbuse1 = res.getString(R.string.repbuse1);
		String repbuse2 = res.getString(R.string.repbuse2);
		String repbuse3 = res.getString(R.string.repbuse3);
		String repbuse4 = res.getString(R.string.repbuse4);
		String repbuse5 = res.getString(R.string.repbuse5);
		String choix = res.getString(R.string.choix);
		AlertDialog.Builder adb;
	    // Result codes 1 to 7 are choice numbers set by the child screens, not RESULT_OK.
	    // RESULT_CANCELED is 0, which Android also returns when a screen finishes without setting
	    // a result.
	    switch (requestCode) {
		case CHOIX_GOUTTE_REQUEST:
			adb = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
			adb.setTitle(choix);
			adb.setPositiveButton("Ok", null);
			switch (resultCode) {
			// An earlier valid choice is kept, and a screen left without any choice keeps the step
			// unvalidated.
			case RESULT_CANCELED:
				if (typegoutte.equals("none")) {
					verif_goutellette = false;
					verif_famille = false;
				} else {
					verif_goutellette = true;
				}
				break;
			case 1:
				adb.setMessage(repgoutte1);
				num_goutte = "1";
				typegoutte = "Indifférente";
				// A new droplet choice forgets the nozzle family, so the family must be chosen
				// again. verif_parametre is left as is, but row 3 still waits for verif_famille,
				// and choosing a family clears verif_parametre.
				typebuse="none";
				verif_goutellette = true;
				verif_famille = false;
				ok = 1;
				maj_listview(ok);
				break;
			case 2:
				adb.setMessage(repgoutte2);
				num_goutte = "2";
				typegoutte = "Fine";
				typebuse="none";
				verif_goutellette = true;
				verif_famille = false;
				ok = 1;
				maj_listview(ok);
				break;
			case 3:
				adb.setMessage(repgoutte3);
				num_goutte = "3";
				typegoutte = "Moyenne";
				typebuse="none";
				verif_goutellette = true;
				verif_famille = false;
				ok = 1;
				maj_listview(ok);
				break;
			case 4:
				adb.setMessage(repgoutte4);
				num_goutte = "4";
				typegoutte = "Grosse";
				typebuse="none";
				verif_goutellette = true;
				verif_famille = false;
				ok = 1;
				maj_listview(ok);
				break;
			// Choice 5 only sets a message: nothing is stored, the step stays as it was and the
			// list is not redrawn.
			case 5:
				adb.setMessage(repgoutte5);
				break;
			}
			break;
		case CHOIX_BUSE_REQUEST:
			AlertDialog.Builder adb2 = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
			adb2.setTitle("Votre choix");
			adb2.setPositiveButton("Ok", null);
			switch (resultCode) {
			case RESULT_CANCELED:
				// typebuse is still "none" if no family was ever chosen or a new droplet choice
				// reset it; then the family step and every step after it become unvalidated.
				if (typebuse.equals("none")) {
					verif_famille = false;
					verif_parametre = false;
					conserveparametre2 = false;
				} else {
					verif_famille = true;
				}
				break;
			case 1:
				adb2.setMessage(repbuse1);
				// Each family choice stores its nozzle id, validates the family and clears the
				// parameter validation, since stored parameters belong to the previous family; ok
				// 11 marks the family OK and the parameters ?.
				typebuse = "f110";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break;
			case 2:
				adb2.setMessage(repbuse2);
				typebuse = "ld110";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break;
			case 3:
				adb2.setMessage(repbuse3);
				typebuse = "minidrift";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok =11;
				maj_listview(ok);
				break;
			case 4:
				adb2.setMessage(repbuse4);
				typebuse = "injet";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break;
			case 5:
				adb2.setMessage("mdduo");
				typebuse = "duo";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break;
			case 6:
				adb2.setMessage("f80");
				typebuse = "f80";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break;
			case 7:
				adb2.setMessage(repbuse5);
				typebuse = "5stream";
				verif_famille = true;
				verif_parametre = false;
				conserveparametre2 = false;
				ok = 11;
				maj_listview(ok);
				break; 
			}
			break;
		case CHOIX_PARAMETRE_REQUEST:

			// On RESULT_OK the values are read as string extras from data.
			if (resultCode == RESULT_OK) {
				Volmin = data.getStringExtra("Volmin");
				Modulation = data.getStringExtra("Modulation");
				// Example: a returned Modulation of "Off" gives Volmax "0" whatever the screen
				// sent; "On" keeps the returned Volmax.
				if (Modulation.equals("On")) {
					Volmax = data.getStringExtra("Volmax");
				} else {
					Volmax = "0";
				}
				Vmin = data.getStringExtra("Vmin");
				Vmax = data.getStringExtra("Vmax");
				Pmin = data.getStringExtra("Pmin");
				Pmax = data.getStringExtra("Pmax");
				verif_parametre = true;
				conserveparametre2 = true;
				ok = 1111;
				maj_listview(ok);
			} else if (!conserveparametre2){
				verif_parametre = false;
				conserveparametre2 = false;
			} else {verif_parametre = true;
			conserveparametre2 = true;}
			// The summary is built after every parameter result from the values now stored,
			// whether they are new or kept.
			AlertDialog.Builder adb4 = new AlertDialog.Builder(MenuAutomatiqueActivity.this);
			adb4.setTitle("Votre choix");
			adb4.setPositiveButton("Ok", null);
			adb4.setMessage("Volmin :" + Volmin + "," 
					+ "Volmax :" + Volmax + ","
					+ "Vmin :" + Vmin + ","
					+ "Vmax :" + Vmax + ","
					+ "Pmin :" + Pmin + ","
					+ "Pmax :" + Pmax + ","
					+ "Modulation :" + Modulation);
			break;
		}

	}
}
