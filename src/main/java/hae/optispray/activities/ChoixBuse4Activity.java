/*
 * Shows a list of buse colours narrowed to those the buse family in the extras allows, and returns
 * the tapped colour to the caller as a result code. Colour names come from string resources and
 * are paired with drawable ids in one twelve-row table. Each family picks an index range of that
 * table, sometimes skipping a row or using a different range for large drops. A click maps the
 * chosen name back to its table position and finishes the activity, so the caller gets only the
 * code and no Intent data.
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

public class ChoixBuse4Activity extends Activity {

	private ListView ListViewBuse4;
	private String typebuse;
	private String typegoutte;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choixbuse);
		
		// activity_choixbuse must declare a ListView with this id, otherwise findViewById returns
		// null and setAdapter below throws.
		ListViewBuse4 = findViewById(R.id.listviewbuse1);
		
		//Noms des couleurs de buses récupérés dans les string.xml
		Resources res = getResources();
		// Names are read once and kept final so the click listener can compare the tapped row
		// against them; the order of this list also fixes result codes 1 to 12.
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
		
		// On récupère les saisis des précédentes pages
		Bundle objetbunble = this.getIntent().getExtras();
		// Both extras are required; if either is missing both fields become "Error", which matches
		// no family below, so the list stays empty.
		if (objetbunble!= null && objetbunble.containsKey("typegoutte") && objetbunble.containsKey("typebuse")) {
			typegoutte = getIntent().getStringExtra("typegoutte");
			typebuse = getIntent().getStringExtra("typebuse");
		} else {
			typegoutte = "Error";
			typebuse = "Error";
		}		
		
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String >();
		
		//données
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagebuse,
				new String[] {"imgcouleur", "nomcouleur"},new int[] {R.id.imgcouleur, R.id.nomcouleur});
		
		// The adapter holds listItem itself, so rows appended after this call still show, since
		// filling ends inside onCreate before the list is first drawn; SimpleAdapter reads the
		// numeric string in imgcouleur as a drawable id for the ImageView.
		ListViewBuse4.setAdapter(mSchedule);
		
		//tableau buses/couleurs/images
		String[][] information = {
				{rose,		String.valueOf(R.drawable.buse075)},
				{orange,	String.valueOf(R.drawable.buse01)},
				{vert,		String.valueOf(R.drawable.buse015)},
				{jaune,		String.valueOf(R.drawable.buse02)},
				{lilas,		String.valueOf(R.drawable.buse025)},
				{bleu,		String.valueOf(R.drawable.buse03)},
				{rouge,		String.valueOf(R.drawable.buse04)},
				{marron,	String.valueOf(R.drawable.buse05)},
				{gris,		String.valueOf(R.drawable.buse06)},
				{blanc,		String.valueOf(R.drawable.buse08)},
				{bleuclair,	String.valueOf(R.drawable.buse10)},
				{vertclair,	String.valueOf(R.drawable.buse15)}				
		};
		
		//Buses disponibles selon la famille de buse
		if(typebuse.equals("f110")){
		
			// Indices 0 to 10, every colour but vertclair: 11 rows.
			for (int i= 0; i<11; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		}else if(typebuse.equals("ld110")){
			
			// Indices 1 to 7, orange through marron: 7 rows.
			for (int i= 1; i<8; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		}else if(typebuse.equals("minidrift")){
			
			// Indices 2 to 7, vert through marron: 6 rows.
			for (int i= 2; i<8; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		}else if(typebuse.equals("duo")){
			// Indices 3 to 7, jaune through marron: 5 rows.
			for (int i= 3; i<8; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				listItem.add(map);
			}
		}else if(typebuse.equals("injet")){
			// Grosse drops start at jaune and give 7 rows up to blanc; any other drop size also
			// includes orange and vert, so 9 rows.
			if(typegoutte.equals("Grosse")){
				for (int i= 3; i<10; i++){
					map = new HashMap<String, String >();
					map.put("nomcouleur", information[i][0]);
					map.put("imgcouleur", information[i][1]);
					listItem.add(map);
				}
			}else{
				for (int i= 1; i<10; i++){
					map = new HashMap<String, String >();
					map.put("nomcouleur", information[i][0]);
					map.put("imgcouleur", information[i][1]);
					listItem.add(map);
				}
			}
		}else if(typebuse.equals("5stream")){
			// Indices 2 to 11 minus lilas at index 4: 9 rows, vert through vertclair.
			for (int i= 2; i<12; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				if(!information[i][0].equals(lilas)){
					listItem.add(map);
				}
			}
		}else if(typebuse.equals("f80")){
			// Indices 1 to 5 minus lilas leave orange, vert, jaune and bleu: 4 rows.
			for (int i= 1; i<6; i++){
				map = new HashMap<String, String >();
				map.put("nomcouleur", information[i][0]);
				map.put("imgcouleur", information[i][1]);
				if(!information[i][0].equals(lilas)){
					listItem.add(map);
				}
				
			}
		}
		
		// An unknown or "Error" typebuse matched no branch above, so the list has no rows and no
		// click can reach this listener.
		ListViewBuse4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				// The item is the HashMap appended to listItem for that row, so the cast holds.
				HashMap<String, String> map = (HashMap<String, String>)ListViewBuse4.getItemAtPosition(position);
				
				String nom_typecouleur = map.get("nomcouleur");
				
				// Codes follow the table order, index plus one: bleu at index 5 gives 6; a name
				// matching none of them gives 13.
				if(nom_typecouleur.equals(rose)){
					setResult(1);
				}else if(nom_typecouleur.equals(orange)){
					setResult(2);
				}else if(nom_typecouleur.equals(vert)){
					setResult(3);
				}else if(nom_typecouleur.equals(jaune)){
					setResult(4);
				}else if(nom_typecouleur.equals(lilas)){
					setResult(5);
				}else if(nom_typecouleur.equals(bleu)){
					setResult(6);
				}else if(nom_typecouleur.equals(rouge)){
					setResult(7);
				}else if(nom_typecouleur.equals(marron)){
					setResult(8);
				}else if(nom_typecouleur.equals(gris)){
					setResult(9);
				}else if(nom_typecouleur.equals(blanc)){
					setResult(10);
				}else if(nom_typecouleur.equals(bleuclair)){
					setResult(11);
				}else if(nom_typecouleur.equals(vertclair)){
					setResult(12);
				}else{
					setResult(13);
				}
				// Closing the activity delivers the code set above to the activity that started it
				// for a result.
				finish();
			}
		});
	}
}
