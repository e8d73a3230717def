package hae.optispray.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import hae.optispray.R;
import hae.optispray.task.Tableau;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Searches the nozzle sets whose combinations cover the wanted speed range, with the smallest
 * number of nozzles, and lists them in AffichageResultatActivity.
 */
public class ExplicationAutomatiqueActivity extends Activity {

	private CheckBox CheckBoxNombreBuse;
	private RadioGroup Radiogroupe;
	private Button ButtonLancer;
	private String typegoutte, typebuse, Vmin, Vmax, Volmin, Volmax, Pmin, Pmax, Modulation;

	/**
	 * Coefficients of the table shared by the activities, rows 0 (rose) to 11 (vertclair).
	 */
	private final String[] coefficients = { "0.17", "0.23", "0.35", "0.46", "0.57", "0.68", "0.91",
			"1.15", "1.38", "1.85", "2.31", "3.46" };
	// AffichageResultatActivity has six numbered bubbles.
	private static final int NB_RESULTATS_MAX = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explication);

		CheckBoxNombreBuse = findViewById(R.id.checkBoxNombreBuse);
		Radiogroupe = findViewById(R.id.radioGroup1);
		ButtonLancer = findViewById(R.id.buttonLancer_analyse);

		typegoutte = getIntent().getStringExtra("typegoutte");
		typebuse = getIntent().getStringExtra("typebuse");
		Vmin = getIntent().getStringExtra("Vmin");
		Vmax = getIntent().getStringExtra("Vmax");
		Volmin = getIntent().getStringExtra("Volmin");
		Volmax = getIntent().getStringExtra("Volmax");
		Pmin = getIntent().getStringExtra("Pmin");
		Pmax = getIntent().getStringExtra("Pmax");
		Modulation = getIntent().getStringExtra("Modulation");

		ButtonLancer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] radios = { R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 };
				ArrayList<String[]> resultats = new ArrayList<String[]>();
				int nombrebuse = 0;
				// The first number of nozzles that keeps a set ends the search.
				for (int n = 1; n <= 4 && resultats.isEmpty(); n++) {
					if (!CheckBoxNombreBuse.isChecked() || Radiogroupe.getCheckedRadioButtonId() == radios[n - 1]) {
						nombrebuse = n;
						cherche(candidats(), n, 0, new int[n], 0, resultats);
					}
				}
				if (resultats.isEmpty()) {
					AlertDialog.Builder adb = new AlertDialog.Builder(ExplicationAutomatiqueActivity.this);
					adb.setTitle("Error");
					adb.setPositiveButton("Ok", null);
					adb.setMessage(getResources().getString(R.string.echec));
					adb.show();
					return;
				}
				Tableau mesresultats = new Tableau();
				mesresultats.set2DArray(resultats.toArray(new String[0][]));
				Bundle objetbundle = new Bundle();
				objetbundle.putString("Volmin", Volmin);
				objetbundle.putString("Volmax", Volmax);
				objetbundle.putString("Vmin", Vmin);
				objetbundle.putString("Vmax", Vmax);
				objetbundle.putString("Pmin", Pmin);
				objetbundle.putString("Pmax", Pmax);
				objetbundle.putString("Modulation", Modulation);
				objetbundle.putInt("nombrebuse", nombrebuse);
				objetbundle.putInt("Nb_combi", resultats.size());
				objetbundle.putSerializable("mesresultats", mesresultats);
				Intent intent = new Intent(ExplicationAutomatiqueActivity.this, AffichageResultatActivity.class);
				intent.putExtras(objetbundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Table rows that ChoixBuse1Activity offers for this family and droplet size.
	 */
	private int[] candidats() {
		if (typebuse.equals("f110")) {
			return new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		} else if (typebuse.equals("ld110")) {
			return new int[] { 1, 2, 3, 4, 5, 6, 7 };
		} else if (typebuse.equals("minidrift")) {
			return new int[] { 2, 3, 4, 5, 6, 7 };
		} else if (typebuse.equals("duo")) {
			return new int[] { 3, 4, 5, 6, 7 };
		} else if (typebuse.equals("injet")) {
			return typegoutte.equals("Grosse") ? new int[] { 3, 4, 5, 6, 7, 8, 9 }
					: new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		} else if (typebuse.equals("5stream")) {
			return new int[] { 2, 3, 5, 6, 7, 8, 9, 10, 11 };
		} else if (typebuse.equals("f80")) {
			return new int[] { 1, 2, 3, 5 };
		}
		return new int[0];
	}

	/**
	 * Tries every set of n different candidates in table order, from position "debut" on, and keeps
	 * the first NB_RESULTATS_MAX that cover the speeds. Each kept row holds the set's coefficients in
	 * four columns, "0" past n.
	 */
	private void cherche(int[] candidats, int n, int debut, int[] jeu, int taille, ArrayList<String[]> resultats) {
		if (taille == n) {
			if (couvre(jeu, Double.parseDouble(Volmin))
					&& (!Modulation.equals("On") || couvre(jeu, Double.parseDouble(Volmax)))) {
				String[] ligne = { "0", "0", "0", "0" };
				for (int i = 0; i < n; i++) {
					ligne[i] = coefficients[jeu[i]];
				}
				resultats.add(ligne);
			}
			return;
		}
		for (int i = debut; i < candidats.length && resultats.size() < NB_RESULTATS_MAX; i++) {
			jeu[taille] = candidats[i];
			cherche(candidats, n, i + 1, jeu, taille + 1, resultats);
		}
	}

	/**
	 * True when the useful speed ranges of the set's combinations, at this volume, cover Vmin to
	 * Vmax with no gap. The speeds are those of SimulationActivity: K x 1200 x sqrt(P) / volume,
	 * less 15 % of the span at the low end and 20 % at the high end when there are several nozzles.
	 */
	private boolean couvre(int[] jeu, double volume) {
		int n = jeu.length;
		double offsetmin = n == 1 ? 0 : 0.15;
		double offsetmax = n == 1 ? 0 : 0.20;
		double[][] plages = new double[(1 << n) - 1][];
		for (int masque = 1; masque < (1 << n); masque++) {
			double k = 0;
			for (int i = 0; i < n; i++) {
				if ((masque & (1 << i)) != 0) {
					k += Double.parseDouble(coefficients[jeu[i]]);
				}
			}
			double vitessemin = k * 1200 * Math.sqrt(Double.parseDouble(Pmin)) / volume;
			double vitessemax = k * 1200 * Math.sqrt(Double.parseDouble(Pmax)) / volume;
			double ecart = vitessemax - vitessemin;
			plages[masque - 1] = new double[] { vitessemin + offsetmin * ecart, vitessemax - offsetmax * ecart };
		}
		Arrays.sort(plages, (a, b) -> Double.compare(a[0], b[0]));
		double atteinte = Double.parseDouble(Vmin);
		for (double[] plage : plages) {
			if (plage[0] > atteinte) {
				break;
			}
			atteinte = Math.max(atteinte, plage[1]);
		}
		return atteinte >= Double.parseDouble(Vmax);
	}
}
