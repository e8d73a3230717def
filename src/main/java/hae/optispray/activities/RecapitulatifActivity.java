/*
 * Shows a summary screen of the nozzles chosen for a sprayer: up to four slots, each with the
 * nozzle colour and image, plus one row for the nozzle family. onCreate reads the count, the
 * family key and one flow coefficient per slot from the launching Intent. It matches each
 * coefficient against the twelve-row table in infos_buse to get a row index, and turns that index
 * into a colour name and a drawable id. It then fills the two ListViews. The selectionbuse and
 * selectionbulle fields must be built before maj_listviewbuse runs, because it reads them by slot
 * position.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hae.optispray.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecapitulatifActivity extends Activity{	
	
	private ListView ListViewCouleur ;
	private ListView ListViewFamille;
	/**
	 * One flow coefficient per slot, kept as text so it can be compared with the table strings;
	 * "0" equals no table coefficient, so an unused slot never matches.
	 */
	private String KA = "0";
	private String KB = "0";
	private String KC = "0";
	private String KD = "0";
	/**
	 * Number of nozzle slots to show, expected from 1 to 4; it stays 1 when the Intent carries no
	 * extras.
	 */
	private int nombrebuse = 1;
	private String typebuse = "";
	/**
	 * Fallback table rows (as strings for infos_buse) for a slot whose coefficient matches
	 * nothing; for example, KA not found leaves indiceA "2", the "0.35" row.
	 */
	private String indiceA = "2";
	private String indiceB = "3";
	private String indiceC = "5";
	private String indiceD = "6";
	/**
	 * One row per slot: index 0 is the colour name and index 1 is the image resource id as a
	 * string.
	 */
	String[][] selectionbuse ={{"",""},{"",""},{"",""},{"",""}};
	/**
	 * Slot marker drawable ids, one per slot, in slot order.
	 */
	String [] selectionbulle= new String [0];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recapitulatif);
		ListViewCouleur  = findViewById(R.id.listviewcouleur);
		ListViewFamille  = findViewById(R.id.listviewbuse);
		
		Bundle objetbunble  = this.getIntent().getExtras();
	    if (objetbunble != null) {
	    	// All values are read only when "typebuse" is present; otherwise the defaults above
	    	// are kept and the family list ends up empty.
	    	if (objetbunble.containsKey("typebuse")) {
	    			typebuse = getIntent().getStringExtra("typebuse");
	    			// Throws NumberFormatException if "nombrebuse" is missing or not an integer,
	    			// since parseInt rejects null.
	    			nombrebuse = Integer.parseInt(getIntent().getStringExtra("nombrebuse"));
	    			KA = getIntent().getStringExtra("KA"); 
	    			// KB to KD are read only for slots in use, so unused slots keep "0".
	    			if(nombrebuse>=2)
	    			{KB = getIntent().getStringExtra("KB");}
	    			if(nombrebuse>=3)
	    			{KC = getIntent().getStringExtra("KC");}
	    			if(nombrebuse>=4)
	    			{KD = getIntent().getStringExtra("KD");}	    	}
	    }
	    System.out.println("erreur"+KB);
	    System.out.println("erreur"+nombrebuse);
	    // Find the nozzle index matching each flow coefficient
	    for(int i =0;i<12;i++)
	    {
	    	// Exact string match, so a coefficient must be spelled as in the table ("0.35", not
	    	// "0.350"). Each slot is checked on its own, so slots sharing a coefficient all match.
	    	if(KA.equals(infos_buse(Integer.toString(i),"coefficient")))
	    			{
	    				indiceA = Integer.toString(i);
	    			}
	    		if((KB.equals(infos_buse(Integer.toString(i),"coefficient")))&&(nombrebuse>=2))
				{
					indiceB = Integer.toString(i);
				}
				if((KC.equals(infos_buse(Integer.toString(i),"coefficient")))&&(nombrebuse>=3))
				{
					indiceC = Integer.toString(i);
				}
				if((KD.equals(infos_buse(Integer.toString(i),"coefficient")))&&(nombrebuse>=4))
				{
					indiceD = Integer.toString(i);
				}
	    }
				
		
		// Each slot looks up its colour and image from its row index; for example, KA "0.46"
		// matched row 3, giving the jaune string and buse02. All four slots are filled even when
		// fewer are shown.
		selectionbuse = new String [][] {{infos_buse(indiceA,"couleur"),infos_buse(indiceA,"image")},{infos_buse(indiceB,"couleur"),infos_buse(indiceB,"image")},
											{infos_buse(indiceC,"couleur"),infos_buse(indiceC,"image")},{infos_buse(indiceD,"couleur"),infos_buse(indiceD,"image")}};
		selectionbulle= new String [] {String.valueOf(R.drawable.bulle1),String.valueOf(R.drawable.bulle2),String.valueOf(R.drawable.bulle3),String.valueOf(R.drawable.bulle4)};
		
		// Both lists need the fields set above, so these calls come last.
		maj_listviewbuse(nombrebuse);
		maj_listviewfamille(typebuse);
		
	}
	
	
	/**
	 * Rebuilds the table from resources on each call and returns one column of the row at
	 * indicebuse, which must parse to 0 to 11. A non-numeric index throws NumberFormatException,
	 * an index out of range throws ArrayIndexOutOfBoundsException, and an unknown category returns
	 * "error".
	 */
	public String infos_buse (String indicebuse,String categorie)
	{
		String retour ;
		Resources res = getResources(); 
		
		String rose = res.getString(R.string.rose);
		String orange = res.getString(R.string.orange);
		String vert = res.getString(R.string.vert);
		String jaune = res.getString(R.string.jaune);
		String lilas = res.getString(R.string.lilas);
		String bleu = res.getString(R.string.bleu);
		String rouge = res.getString(R.string.rouge);
		String marron = res.getString(R.string.marron);
		String gris = res.getString(R.string.gris);
		String blanc = res.getString(R.string.blanc);
		String bleuclair = res.getString(R.string.bleuclair);
		String vertclair = res.getString(R.string.vertclair);
		int indice = Integer.parseInt(indicebuse);
		// Each row holds the localized colour name, the coefficient text that onCreate matches
		// against, and the drawable id as a string.
		String [][] information = {{rose,"0.17",String.valueOf(R.drawable.buse075)},{orange,"0.23",String.valueOf(R.drawable.buse01)},{vert,"0.35",String.valueOf(R.drawable.buse015)},{jaune,"0.46",String.valueOf(R.drawable.buse02)},
				{lilas,"0.57",String.valueOf(R.drawable.buse025)},{bleu,"0.68",String.valueOf(R.drawable.buse03)},{rouge,"0.91",String.valueOf(R.drawable.buse04)},{marron,"1.15",String.valueOf(R.drawable.buse05)},
				{gris,"1.38",String.valueOf(R.drawable.buse06)},{blanc,"1.85",String.valueOf(R.drawable.buse08)},{bleuclair,"2.31",String.valueOf(R.drawable.buse10)},{vertclair,"3.46",String.valueOf(R.drawable.buse15)}};
				
				
		if(categorie.equals("couleur"))
		{
			retour = information[indice][0];
		}else if(categorie.equals("coefficient"))
		{
			retour = information[indice][1];
		}else if (categorie.equals("image"))
		{
			retour = information[indice][2];
		}
		else
		{
			retour = "error";
		}
		
		return retour;
	}
	
	/**
	 * Builds one row per slot, from slot 0 up to nombrebuse minus 1, pairing the slot marker with
	 * the nozzle colour name and image.
	 */
	public void maj_listviewbuse(int nombrebuse){
		 ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		 // SimpleAdapter binds a string to an ImageView by treating a numeric string as a resource
		 // id, which is why the drawable ids are stored with String.valueOf.
		 SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagebusesgeneral,
				 																	new String[] {"imgemplacement","imgcouleur", "nomcouleur"}, 
				 																	new int[] {R.id.imgemplacement,R.id.imgcouleur, R.id.nomcouleur});
		 // The adapter holds listItem itself, so the rows added below after this call are the ones
		 // the list displays.
		 ListViewCouleur.setAdapter(mSchedule);
		 
		 ListViewCouleur.setFocusableInTouchMode(false);
		 
		 // Only 1 to 4 match a branch, and each branch adds that many rows; any other count leaves
		 // the list empty.
		 if(nombrebuse == 1) {
			 for(int i = 0; i < 1; ++i) {
			     HashMap<String, String> map = new HashMap<String, String>();
			     map.put("imgemplacement", selectionbulle[i]);
			     map.put("nomcouleur", selectionbuse[i][0]);
			     map.put("imgcouleur", selectionbuse[i][1]);
				 listItem.add(map);
			 }
		 } else if(nombrebuse == 2) {
			 for(int i = 0; i < 2; ++i) {
			     HashMap<String, String> map = new HashMap<String, String>();
			     map.put("imgemplacement", selectionbulle[i]);
			     map.put("nomcouleur", selectionbuse[i][0]);
			     map.put("imgcouleur", selectionbuse[i][1]);
				 listItem.add(map);
			 }
		} else if(nombrebuse == 3) {
			for(int i = 0; i < 3; ++i) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("imgemplacement", selectionbulle[i]);
				map.put("nomcouleur", selectionbuse[i][0]);
				map.put("imgcouleur", selectionbuse[i][1]);
				listItem.add(map);
			}
		} else if(nombrebuse == 4) {
			for(int i = 0; i < 4; ++i) {
			     HashMap<String, String> map = new HashMap<String, String>();
			     map.put("imgemplacement", selectionbulle[i]);
			     map.put("nomcouleur", selectionbuse[i][0]);
			     map.put("imgcouleur", selectionbuse[i][1]);
				 listItem.add(map);
				 }
			}
		}
	
	/**
	 * Shows a single row for the nozzle family whose key equals famille, with its display name and
	 * image.
	 */
	public void maj_listviewfamille(String famille)
	{
		// Each row holds a display name and its drawable id as a string, in the index order the
		// branches below use.
		String [][] nombuse = {{"NOVASPRAY ISO F-110",String.valueOf(R.drawable.busef110)},{"NOVASPRAY ISO LD-110",String.valueOf(R.drawable.buseld110)},{"NOVASPRAY ISO MINIDRIFT",String.valueOf(R.drawable.buseminidrift)},
				{"NOVASPRAY ISO INJET",String.valueOf(R.drawable.buseinjet)},{"NOVASPRAY ISO MD-DUO",String.valueOf(R.drawable.buseminidriftduo)},{"NOVASPRAY ISO F-80",String.valueOf(R.drawable.busef80)},
				{"NOVASPRAY ISO 5-STREAM",String.valueOf(R.drawable.buse5stream)}};
		
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagefamille,
																	   new String[] {"imgbuse", "typebuse"},
																	   new int[] {R.id.imgbuse,R.id.typebuse});
		ListViewFamille.setAdapter(mSchedule);
		ListViewFamille.setFocusable(false);
		// Keys are matched exactly and case-sensitively; an unknown or empty key, such as the
		// default "" from onCreate, adds no row.
		if(famille.equals("f110")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[0][0]);
		     map.put("imgbuse", nombuse[0][1]);
		     listItem.add(map);
		} else if(famille.equals("ld110")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[1][0]);
		     map.put("imgbuse", nombuse[1][1]);
		     listItem.add(map);
		} else if(famille.equals("minidrift")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[2][0]);
		     map.put("imgbuse", nombuse[2][1]);
		     listItem.add(map);
		} else if(famille.equals("injet")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[3][0]);
		     map.put("imgbuse", nombuse[3][1]);
		     listItem.add(map);
		}else if(famille.equals("duo")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[4][0]);
		     map.put("imgbuse", nombuse[4][1]);
		     listItem.add(map);
		}else if(famille.equals("f80")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[5][0]);
		     map.put("imgbuse", nombuse[5][1]);
		     listItem.add(map);
		}else if(famille.equals("5stream")) {
			 HashMap<String, String> map = new HashMap<String, String>();
		     map.put("typebuse", nombuse[6][0]);
		     map.put("imgbuse", nombuse[6][1]);
		     listItem.add(map);
		}
}
}
