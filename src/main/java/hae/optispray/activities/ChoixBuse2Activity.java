/*
 * Lists rows named by the string resources rose through vertclair, choosing which rows by the
 * "typebuse" extra and, for "injet", by "typegoutte" as well. A tap returns an integer code and
 * ends the screen. onCreate reads the twelve names, pairs each with a drawable in a fixed table,
 * and fills the adapter's list with one slice of that table. It then installs a click listener.
 * The listener looks the tapped name up in table order and sets a result code equal to its index
 * plus one, or 13 if nothing matches.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hae.optispray.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoixBuse2Activity extends Activity {

	/**
	 * The view is found under the id listviewbuse1 in the activity_choixbuse layout. The click
	 * listener later reads rows from it by position.
	 */
	private ListView ListViewBuse2;
	/**
	 * Both fields are read from the intent extras. The literal "Error" stands in for both when
	 * either key is absent, so no branch matches and no rows appear.
	 */
	private String typebuse;
	/**
	 * This value only affects the "injet" branch.
	 */
	private String typegoutte;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choixbuse);

		ListViewBuse2 = findViewById(R.id.listviewbuse1);

		// Chaine de caractère
		final Resources res = getResources();

		// Declared final so the anonymous listener can use them to compare the tapped name.
		final String rose = res.getString(R.string.rose);
		final String orange = res.getString(R.string.orange);
		final String vert = res.getString(R.string.vert);
		final String jaune = res.getString(R.string.jaune);
		final String lilas = res.getString(R.string.lilas);
		final String bleu = res.getString(R.string.bleu);
		final String rouge = res.getString(R.string.rouge);
		final String marron = res.getString(R.string.marron);
		final String gris = res.getString(R.string.gris);
		final String blanc = res.getString(R.string.blanc);
		final String bleuclair = res.getString(R.string.bleuclair);
		final String vertclair = res.getString(R.string.vertclair);

		// The Bundle is null when the Intent has no extras at all, which the test below guards
		// against.
		Bundle objetbunble = this.getIntent().getExtras();

		// Both extras are required. With only one present, the fallback still applies to both.
		if (objetbunble != null && objetbunble.containsKey("typegoutte")
				&& objetbunble.containsKey("typebuse")) {
			typegoutte = getIntent().getStringExtra("typegoutte");
			typebuse = getIntent().getStringExtra("typebuse");
		} else {
			// This value matches none of the branch strings below, so the adapter's list stays
			// empty.
			typegoutte = "Error";
			typebuse = "Error";
		}

		// Matrice pour la ListView
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		// Déclaration de la hashmap
		HashMap<String, String> map = new HashMap<String, String>();

		// Création d'un SimpleAdapter
		SimpleAdapter mSchedule = new SimpleAdapter(
				this.getBaseContext(),
				listItem,
				R.layout.affichagebuse,
				new String[] { "imgcouleur", "nomcouleur" }, new int[] {
						R.id.imgcouleur, R.id.nomcouleur });

		// On attribue à notre listView l'adapter que l'on vient de créer
		ListViewBuse2.setAdapter(mSchedule);

		// Each row is a display name plus a drawable id written as a decimal string, which
		// SimpleAdapter loads into an ImageView as a resource. Table order fixes the result code
		// as index plus one, e.g. marron at index 7 returns 8.
		String[][] information = {
				{ rose, String.valueOf(R.drawable.buse075) },
				{ orange, String.valueOf(R.drawable.buse01) },
				{ vert, String.valueOf(R.drawable.buse015) },
				{ jaune, String.valueOf(R.drawable.buse02) },
				{ lilas, String.valueOf(R.drawable.buse025) },
				{ bleu, String.valueOf(R.drawable.buse03) },
				{ rouge, String.valueOf(R.drawable.buse04) },
				{ marron, String.valueOf(R.drawable.buse05) },
				{ gris, String.valueOf(R.drawable.buse06) },
				{ blanc, String.valueOf(R.drawable.buse08) },
				{ bleuclair, String.valueOf(R.drawable.buse10) },
				{ vertclair, String.valueOf(R.drawable.buse15) } };

		// Each branch copies a contiguous index range into the list the adapter already holds.
		if (typebuse.equals("f110")) {
			// Eleven rows, indices 0 to 10, run from rose to bleuclair without vertclair.
			for (int i = 0; i < 11; i++) {

				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				// Each row needs its own map, since the list keeps references and a shared map
				// would repeat the last entry everywhere.
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}

		} else if (typebuse.equals("ld110")) {
			// Seven rows, indices 1 to 7, run from orange to marron.
			for (int i = 1; i < 8; i++) {

				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}

		} else if (typebuse.equals("minidrift")) {
			// Six rows, indices 2 to 7, run from vert to marron.
			for (int i = 2; i < 8; i++) {
				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		} else if (typebuse.equals("duo")) {
			// Five rows, indices 3 to 7, run from jaune to marron.
			for (int i = 3; i < 8; i++) {
				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		} else if (typebuse.equals("injet")) {
			// With "Grosse", seven rows are added (indices 3 to 9, jaune to gris). Otherwise nine
			// are added (indices 1 to 9, orange to gris).
			if (typegoutte.equals("Grosse")) {
				for (int i = 3; i < 10; i++) {
					// on insère l'élément dans la listItem
					map = new HashMap<String, String>();
					map.put("nomcouleur", information[i][0]);
					map.put("imgcouleur", information[i][1]);
					listItem.add(map);
				}
			} else {
				for (int i = 1; i < 10; i++) {
					// on insère l'élément dans la listItem
					map = new HashMap<String, String>();
					map.put("nomcouleur", information[i][0]);
					map.put("imgcouleur", information[i][1]);
					listItem.add(map);
				}
			}
		} else if (typebuse.equals("5stream")) {
			// The range 2 to 11 yields nine rows once lilas at index 4 is dropped.
			for (int i = 2; i < 12; i++) {
				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				// lilas is filtered out here after its map has already been built.
				if (!information[i][0].equals(lilas)) {
					listItem.add(map);
				}
			}
		} else if (typebuse.equals("f80")) {
			// The range 1 to 5 minus lilas leaves orange, vert, jaune and bleu.
			for (int i = 1; i < 6; i++) {
				// on insère l'élément dans la listItem
				map = new HashMap<String, String>();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				if (!information[i][0].equals(lilas)) {
					listItem.add(map);
				}
			}
		}

		// Ajout d'un clic pour chaque ligne
		ListViewBuse2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The tapped row's name, not its position, decides the code, since slices start at
			// different offsets. Under "duo", position 0 is jaune and returns 4.
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// on récupère la ligne grâce à sa position
				HashMap<String, String> map = (HashMap<String, String>) ListViewBuse2
						.getItemAtPosition(position);

				// nom de la couleur de buse choisie
				String resultatbuse = map.get("nomcouleur");

				// Codes follow the table order, rose 1 up to vertclair 12. Only a result code is
				// set, with no data Intent.
				if (resultatbuse.equals(rose)) {
					setResult(1);
				} else if (resultatbuse.equals(orange)) {
					setResult(2);
				} else if (resultatbuse.equals(vert)) {
					setResult(3);
				} else if (resultatbuse.equals(jaune)) {
					setResult(4);
				} else if (resultatbuse.equals(lilas)) {
					setResult(5);
				} else if (resultatbuse.equals(bleu)) {
					setResult(6);
				} else if (resultatbuse.equals(rouge)) {
					setResult(7);
				} else if (resultatbuse.equals(marron)) {
					setResult(8);
				} else if (resultatbuse.equals(gris)) {
					setResult(9);
				} else if (resultatbuse.equals(blanc)) {
					setResult(10);
				} else if (resultatbuse.equals(bleuclair)) {
					setResult(11);
				} else if (resultatbuse.equals(vertclair)) {
					setResult(12);
				} else {
					// This fallback is used only when the name equals none of the twelve strings.
					setResult(13);
				}
				// Finishing straight away delivers the chosen code to the caller after one tap.
				finish();
			}
		});

	}

}
