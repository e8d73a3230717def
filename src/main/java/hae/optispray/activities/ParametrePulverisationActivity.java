/*
 * Lets the user edit spray settings (a volume range, a speed range, a pressure range and a
 * modulation switch) for a nozzle type passed in through the launching Intent, then checks them
 * and returns them as the activity result. onCreate reads the extras into the String fields, fills
 * the inputs and decides whether the checkbox and the Volmax field are enabled. The checkbox
 * listener keeps Volmax enabled only while modulation is checked. The confirm button reads every
 * input back into the same fields, shows a dialog for each failed check through the shared error
 * flag, and only when no check fails sets RESULT_OK with the values and finishes.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import hae.optispray.R;

public class ParametrePulverisationActivity extends Activity {
	/**
	 * Values stay as text, exactly as received or typed, and are parsed only during validation;
	 * Modulation holds "On" or "Off", and Recuperation "OK" means saved pressures are restored
	 * instead of nozzle defaults.
	 */
	private String Volmin, Volmax, Pmin, Pmax, Vmin, Vmax, Modulation, typebuse, Recuperation;
	private EditText EditTextVolmin, EditTextVolmax, EditTextVmin, EditTextVmax, EditTextPmin, EditTextPmax;
	private Button ButtonValider;
	private CheckBox CheckBoxModulation;
	private LinearLayout LinLayout;
	/**
	 * Reset to false on each click; any failed check sets it, and it gates both the numeric checks
	 * and the returned result.
	 */
	private Boolean error;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parametre_pulverisation);

		//On rétablit les informations
		EditTextVolmin = findViewById(R.id.editTextVolmin);
		EditTextVolmax = findViewById(R.id.editTextVolmax);
		EditTextVmin = findViewById(R.id.editTextVmin);
		EditTextVmax = findViewById(R.id.editTextVmax);
		EditTextPmin = findViewById(R.id.editTextPmin);
		EditTextPmax = findViewById(R.id.editTextPmax);
		CheckBoxModulation = findViewById(R.id.checkBoxmodulation);
		ButtonValider = findViewById(R.id.buttonValider);
		LinLayout = findViewById(R.id.layout);

		Bundle objetbunble = this.getIntent().getExtras();

		// Extras are read only when "typebuse" is present; otherwise the type becomes "Error",
		// which matches no named nozzle below, so it gets the last default pressure range of 1.0
		// to 5.0.
		if ((objetbunble != null) && (objetbunble.containsKey("typebuse"))) {
			typebuse = this.getIntent().getStringExtra("typebuse");
			//On récupère les informations (fonction du type de buse dans la modulation)
			Modulation = this.getIntent().getStringExtra("Modulation");
			Volmin = this.getIntent().getStringExtra("Volmin");
			Volmax = this.getIntent().getStringExtra("Volmax");
			Vmin = this.getIntent().getStringExtra("Vmin");
			Vmax = this.getIntent().getStringExtra("Vmax");			
			Recuperation = this.getIntent().getStringExtra("Recuperation");

			// Previously saved pressures are restored only when Recuperation is "OK"; in any other
			// case the defaults below suggest a range for the nozzle type.
			if (Recuperation.equals("OK")) {
				Pmin = this.getIntent().getStringExtra("Pmin");
				Pmax = this.getIntent().getStringExtra("Pmax");
			}	
		} else {
			typebuse = "Error";
		}

		//Affichage des informations
		EditTextVolmin.setText(Volmin);
		EditTextVmin.setText(Vmin);
		EditTextVmax.setText(Vmax);
		
		if (Recuperation.equals("OK")) {
			EditTextPmin.setText(Pmin);
			EditTextPmax.setText(Pmax);
		} else {
			CheckBoxModulation.setEnabled(true);
			
			// On affiche une aide pour savoir quelle pression utiliser
			if(typebuse.equals("injet")) {
				EditTextPmin.setText("3.0");
				EditTextPmax.setText("8.0");
			} else {
				if(typebuse.equals("duo")) {
					EditTextPmin.setText("1.5");
					EditTextPmax.setText("6.0");
				} else {
					if(typebuse.equals("f80") || typebuse.equals("ld110") || typebuse.equals("f110")) {
						EditTextPmin.setText("1.5");
						EditTextPmax.setText("5.0");
					} else {
						EditTextPmin.setText("1.0");
						EditTextPmax.setText("5.0");
					}
				}	
			}
		}		
		
		// A "5stream" nozzle gets both the checkbox and Volmax disabled, and the modulation step
		// below cannot re-enable them.
		if (typebuse.equals("5stream")) {
			CheckBoxModulation.setEnabled(false);
			EditTextVolmax.setEnabled(false);
		} else {
			CheckBoxModulation.setEnabled(true);
			EditTextVolmax.setEnabled(true);
		}
		
		
		// Volmax text is filled in only when modulation is "On" and the type is not "5stream";
		// with "Off" the field stays empty and disabled, and any other value leaves the checkbox
		// unchecked with Volmax as set just above.
		if (Modulation.equals("Off")) {
			CheckBoxModulation.setChecked(false);
			EditTextVolmax.setEnabled(false);
		} else if (Modulation.equals("On") && !typebuse.equals("5stream")) {
			CheckBoxModulation.setChecked(true);
			EditTextVolmax.setEnabled(true);
			EditTextVolmax.setText(Volmax);
		}


		//On affiche ou on désactive volmax en fonction du choix de modulation
		CheckBoxModulation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Reads the checkbox itself rather than isChecked; both give the new state, so
				// Volmax follows each toggle.
				if (CheckBoxModulation.isChecked()) {
					EditTextVolmax.setEnabled(true);
				} else {
					EditTextVolmax.setEnabled(false);
				}
			}
		});


		//On vérifie si tout est ok avant de repartir vers le menu
		ButtonValider.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				Volmin = EditTextVolmin.getText().toString();

				// When unchecked, Volmax is not read from the screen and keeps the value received
				// in the extras, which is what gets returned.
				if (CheckBoxModulation.isChecked()) {
					Volmax = EditTextVolmax.getText().toString();
					Modulation = "On";
				} else {
					Modulation = "Off";
				}

				Volmin = EditTextVolmin.getText().toString();
				Vmin = EditTextVmin.getText().toString();
				Vmax = EditTextVmax.getText().toString();
				Pmin = EditTextPmin.getText().toString();
				Pmax = EditTextPmax.getText().toString();

				//On prépare des messages d'erreurs
				final Resources res = getResources();
				
				error = false;

				final String choix = res.getString(R.string.choix);
				final String err1 = res.getString(R.string.err1);
				final String err2 = res.getString(R.string.err2);
				final String err3 = res.getString(R.string.err3);
				final String err4 = res.getString(R.string.err4);
				final String err5 = res.getString(R.string.err5);
				final String err6 = res.getString(R.string.err6);
				final String err7 = res.getString(R.string.err7);
				final String err8 = res.getString(R.string.err8);
				final String err9 = res.getString(R.string.err9);
				final String err10 = res.getString(R.string.err10);
				final String err11 = res.getString(R.string.err11);
				final String err12 = res.getString(R.string.err12);
				final String err13 = res.getString(R.string.err13);
				final String err14 = res.getString(R.string.err14);
				final String err15 = res.getString(R.string.err15);
				final String err16 = res.getString(R.string.err16);
				

				//On vérifie que les champs soient bien remplis avec des valeurs cohérentes
				final AlertDialog.Builder adb = new AlertDialog.Builder( ParametrePulverisationActivity. this);
				adb.setTitle(choix);
				adb.setPositiveButton("Ok", null);			

				// With modulation on, Volmax is checked against Volmin once the other fields are
				// filled; until then the branch below reports the empty field.
				if (Modulation.equals("On") && !TextUtils.isEmpty(Volmin) && !TextUtils.isEmpty(Vmin)
						&& !TextUtils.isEmpty(Vmax) && !TextUtils.isEmpty(Pmin) && !TextUtils.isEmpty(Pmax)) {
					// Volmax is parsed as an integer for the sign test but as a float for the
					// comparison; for example Volmax "80" with Volmin "100" fails 80 < 100 and
					// shows err2.
					if (!TextUtils.isEmpty(Volmax)) {
						if (Integer.parseInt(Volmax) < 0){
							error = true;
							adb.setMessage(err1);
							adb.show();
						}

						if (Float.parseFloat(Volmax) < Float.parseFloat(Volmin)) {
							error = true;
							adb.setMessage(err2);
							adb.show();
						}
					} else {
						error = true;
						adb.setMessage(err3);
						adb.show();
					}


				} else {
					// Only the first empty input is reported, in the order Volmin, Volmax (when
					// modulation is on), Vmin, Vmax, Pmin, Pmax.
					if (TextUtils.isEmpty(Volmin)) {
						error = true;
						adb.setMessage(err4);
						adb.show();
					} else {
						if (TextUtils.isEmpty(Volmax) && Modulation.equals("On")) {
							error = true;
							adb.setMessage(err3);
							adb.show();
						} else {
							if (TextUtils.isEmpty(Vmin)) {
								error = true;
								adb.setMessage(err5);
								adb.show();
							} else {
								if (TextUtils.isEmpty(Vmax)) {
									error = true;
									adb.setMessage(err6);
									adb.show();
								} else {
									if (TextUtils.isEmpty(Pmin)) {
										error = true;
										adb.setMessage(err7);
										adb.show();
									} else {
										if (TextUtils.isEmpty(Pmax)) {
											error = true;
											adb.setMessage(err8);
											adb.show();
										}
									}
								}

							}
						}
					}

				}

				// Numeric checks run only once every required input is non-empty, since each parse
				// needs text; each failed check reuses the same builder with a new message, so one
				// click can open several dialogs.
				if (!error) {
					if (Integer.parseInt(Volmin) <= 0){
						error = true;
						adb.setMessage(err9);
						adb.show();
					}

					//On vérifie la pression selon le type de buse
					if (typebuse.equals("injet")) {
						// Injet accepts Pmin in [3, 8) and Pmax in (3, 8]; for example Pmin 8
						// fails, since a pressure above it is still needed for Pmax.
						if ((Float.parseFloat(Pmin) < 3) || (Float.parseFloat(Pmin) >= 8)) {
							error = true;
							adb.setMessage(err10);
							adb.show();
						}

						if ((Float.parseFloat(Pmax) <= 3) || (Float.parseFloat(Pmax) > 8)) {
							error = true;
							adb.setMessage(err10);
							adb.show();
						}				
					} else {
						if (typebuse.equals("duo")) {
							// Duo uses the same pattern over 1.5 to 6: Pmin in [1.5, 6), Pmax in
							// (1.5, 6].
							if ((Float.parseFloat(Pmin) < 1.5) || (Float.parseFloat(Pmin) >= 6)) {
								error = true;
								adb.setMessage(err13);
								adb.show();
							}

							if ((Float.parseFloat(Pmax) <= 1.5) || (Float.parseFloat(Pmax) > 6)) {
								error = true;
								adb.setMessage(err13);
								adb.show();
							}	

						} else {
							if (typebuse.equals("minidrift") || typebuse.equals("5stream")) {

								// Minidrift and 5stream accept Pmin in [1.0, 5) and Pmax in (1.0,
								// 5].
								if ((Float.parseFloat(Pmin) < 1.0) || (Float.parseFloat(Pmin) >= 5)) {
									error = true;
									adb.setMessage(err11);
									adb.show();
								}

								if ((Float.parseFloat(Pmax) <= 1.0) || (Float.parseFloat(Pmax) > 5)) {
									error = true;
									adb.setMessage(err11);
									adb.show();
								}	
								
							} else {
								// Every other type uses 1.5 to 5; unlike the branches above, Pmax
								// is tested only when Pmin passes, so this pair opens at most one
								// dialog.
								if ((Float.parseFloat(Pmin) < 1.5) || (Float.parseFloat(Pmin) >= 5)) {
									error = true;
									adb.setMessage(err12);
									adb.show();
								} else if ((Float.parseFloat(Pmax) <= 1.5) || (Float.parseFloat(Pmax) > 5)) {
									error = true;
									adb.setMessage(err12);
									adb.show();
								}	
							}	
						}			
					}

					// Speeds must strictly increase, for example Vmin 10 with Vmax 10 fails with
					// err14.
					if (Integer.parseInt(Vmin) >= Integer.parseInt(Vmax)) {
						error = true;
						adb.setMessage(err14);
						adb.show();
					}

					// Equal pressures are rejected, so Pmin 2.0 and Pmax 2.0 fail even when each
					// lies in its nozzle range.
					if (Float.parseFloat(Pmax) <= Float.parseFloat(Pmin)) {
						error = true;
						adb.setMessage(err15);
						adb.show();
					}
					
					// Either speed above 150 fails; 150 itself is accepted.
					if (Integer.parseInt(Vmin) > 150 || Integer.parseInt(Vmax) > 150) {
						error = true;
						adb.setMessage(err16);
						adb.show();
					}
				}

				if (!error) {
					//On prépare le paquet afin de l'envoyer vers le menu
					Bundle objetbunble5 = new Bundle();
					objetbunble5.putString("Volmin", Volmin);
					objetbunble5.putString("Volmax", Volmax);
					objetbunble5.putString("Vmin", Vmin);
					objetbunble5.putString("Vmax", Vmax);
					objetbunble5.putString("Pmin", Pmin);
					objetbunble5.putString("Pmax", Pmax);
					objetbunble5.putString("Modulation", Modulation);

					//On renvoie le résultat vers le menu
					Intent intent = new Intent();
					intent.putExtras(objetbunble5);
					ParametrePulverisationActivity. this.setResult(RESULT_OK, intent);
					ParametrePulverisationActivity. this .finish();    		
				}
			}
		});



		//On retire le clavier lors d'un clic en dehors des cases
		LinLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hiding by the Volmin field's window token closes the keyboard whichever input
				// had focus, since all inputs share one window.
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(EditTextVolmin.getWindowToken(), 0);
				// Returning false leaves the touch unconsumed so the layout's normal handling
				// still runs.
				return false;
			}

		});



	}
}
