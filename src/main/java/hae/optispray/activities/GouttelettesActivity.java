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

/**
 * Shows the four drop sizes and marks the one numbered by "num_goutte". The pick goes back as
 * result code 1 to 4, or 5 when the label matches none.
 */
public class GouttelettesActivity extends Activity {
	
	private ListView ListViewGoutte;
	private Integer num_goutte = 0;

	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gouttelettes);
		
		Resources res = getResources();
		final String indifferente = res.getString(R.string.indifferente);
		final String fine = res.getString(R.string.fine);
		final String moyenne = res.getString(R.string.moyenne);
		final String grosse = res.getString(R.string.grosse);
		
		Bundle objetbunble = this.getIntent().getExtras();
		
		if (objetbunble!= null && objetbunble.containsKey("num_goutte")){
			// The extra holds decimal text, so parseInt throws NumberFormatException on
			// non-numeric text. The numbering is 1 indifferente, 2 fine, 3 moyenne, 4 grosse, and
			// any other number marks no row.
			num_goutte = Integer.parseInt(getIntent().getStringExtra("num_goutte"));
		}
		
		//Recuperation du listview créé dans le fichier xml
        ListViewGoutte = findViewById(R.id.listviewgoutte);
        
      //Création d'une liste qui sera remplie par des chaines de caractères (texte et image des types de gouttes) et que l'on affectera ensuite à notre liste
        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
        
        //Création d'une HashMap pour inserer les elements dans la ArrayList
        HashMap<String, String> map;
        
        //Remplir la list_item (=listItem)
        map = new HashMap<String, String>();
        // Without the extra num_goutte stays 0, which marks no row.
        if(num_goutte == 1){
        	map.put("typegoutte", indifferente+" "+'\u2588');
        }else{
        	map.put("typegoutte", indifferente);
        }        
        map.put("imggoutte", String.valueOf(R.drawable.indifferente));
        listItem.add(map);

        map = new HashMap<String, String >();
        if(num_goutte == 2){
        	map.put("typegoutte", fine+" "+'\u2588');
        }else{
        	map.put("typegoutte", fine);
        }
        map.put("imggoutte", String.valueOf(R.drawable.fine));
        listItem.add(map);
        
        map = new HashMap<String, String >();
        if(num_goutte==3){
        	map.put("typegoutte", moyenne+" "+'\u2588');
        }else{
        	map.put("typegoutte", moyenne);
        }
        map.put("imggoutte", String.valueOf(R.drawable.moyenne));
        listItem.add(map);
        
        map = new HashMap<String, String>();
        if(num_goutte==4){
        	map.put("typegoutte", grosse+" "+'\u2588');
        }else{
        	map.put("typegoutte", grosse);
        }
        map.put("imggoutte", String.valueOf(R.drawable.grosse));
        listItem.add(map);
      
      //SimpleAdapter est un adaptater qui permet d'inserer des elements composes de plusieurs vues.
        SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagegouttes,
        		new String[] {"imggoutte", "typegoutte"}, new int[] {R.id.imggoutte, R.id.typegoutte});
        		
        // The row order above fixes the position of each drop size in the list.
        ListViewGoutte.setAdapter(mSchedule);
       
        //Renvoi du choix par un clic
		ListViewGoutte.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				//Recuperation de la list_item puis de son contenu (hashmap)
				HashMap<String, String> map = (HashMap<String, String>)ListViewGoutte.getItemAtPosition(position);
				
				//Recuperation de la valeur contenue dans la clé "typegoutte"
				String nom_typegoutte = map.get("typegoutte");
				
				// Labels are compared with the plain resource text, so the marked row, which has
				// the suffix, yields 5. Codes 1 to 4 use the same numbering as num_goutte.
				if(nom_typegoutte.equals(indifferente)){
					setResult(1);
				}else if(nom_typegoutte.equals(fine)){
					setResult(2);
				}else if (nom_typegoutte.equals(moyenne)){
					setResult(3);
				}else if(nom_typegoutte.equals(grosse)){
					setResult(4);
				}else{
					setResult(5);
				}
				finish();
				
			}
		});
	}
}
