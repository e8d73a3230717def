/*
 * Lets the user choose how many nozzles to use (one to four) and which row of a twelve-row table
 * (name string, coefficient, drawable) fills each slot, then returns that choice to the calling
 * activity. onCreate reads the caller's extras and picks four default rows from typebuse. When
 * Recuperation is "OK", it instead restores the earlier rows by matching the received KA..KD
 * coefficients back to the table. Slot state lives in shared fields: indiceA..indiceD hold row
 * indices, selectionbuse holds the name and image shown per slot, and KA..KD with nom_KA..nom_KD
 * are what gets returned; maj_listviewbuse redraws the list and rewrites the K fields of the
 * visible slots. Tapping a row opens one of four chooser activities, whose result code 1 to 12
 * onActivityResult maps to table row 0 to 11, and the validate button sends everything back with
 * RESULT_OK.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import hae.optispray.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every index, coefficient and name is kept as a String, even row numbers, because they travel
 * through Intent extras and are fed straight to infos_buse, which parses them.
 */
public class TypeBuseActivity extends Activity
{
	/**
	 * Shows one row per active slot; row position 0..3 decides which chooser activity and request
	 * code a tap launches.
	 */
	private ListView ListViewCouleur ;
	private RadioGroup Radiogroupe ; 
	private RadioButton Radio1 ,Radio2,Radio3,Radio4 ;
	/**
	 * Number of active slots, 1 to 4; it sets both how many list rows maj_listviewbuse draws and
	 * which K fields it refreshes.
	 */
	private int nombrebuse = 1 ; private Button ButtonValider ;
	/**
	 * Not used here except to be forwarded unchanged to each chooser activity.
	 */
	private String typegoutte ;
	private String typebuse ;	
	private String Recuperation ;
	/**
	 * Row index into the infos_buse table for slot A, as a decimal string "0".."11"; the defaults
	 * 3..6 stay in force when typebuse matches none of the known values.
	 */
	private String indiceA = "3" ;
	private String indiceB = "4" ;
	private String indiceC = "5" ;
	private String indiceD = "6" ;
	/**
	 * Coefficient strings returned to the caller, one per slot; slots beyond nombrebuse are set to
	 * "0" or "" by the radio listener.
	 */
	private String KA ,KB ,KC ,KD ;
	/**
	 * Table names of the chosen rows, returned beside the coefficients.
	 */
	private String nom_KA ,nom_KB ,nom_KC ,nom_KD ;
	/**
	 * Per slot, {name, drawable id as string}; this placeholder is replaced in onCreate before the
	 * first list refresh.
	 */
	String[][] selectionbuse = new String[][] {
	{"",""}, {"",""} , {"",""} , {"",""} } ;
	/**
	 * Drawable ids of the numbered markers drawn at the start of each row, indexed by slot
	 * position.
	 */
	String[] selectionbulle = new String[] {} ;

	 
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_typebuse);
      
      // on appelle les cellules xml par leurs préréglages
      ListViewCouleur = findViewById(R.id.listviewcouleur);
  	  // All views must be looked up before the restore loop below calls setChecked and before
  	  // maj_listviewbuse uses the list.
  	  Radiogroupe = findViewById(R.id.radioGroup1);
  	  Radio1 = findViewById(R.id.radio1);
  	  Radio2 = findViewById(R.id.radio2);
  	  Radio3 = findViewById(R.id.radio3);
  	  Radio4 = findViewById(R.id.radio4);
  	  ButtonValider = findViewById(R.id.valider);
   
  	  
  	  
     	// initialisation des buses coefficients Kx  
      Bundle objetbunble = this.getIntent().getExtras();
      // The presence of typebuse decides everything; without it, typebuse becomes "Error", and the
      // chain below then keeps the default indices 3..6.
      if(objetbunble != null && objetbunble.containsKey("typebuse"))
      {
    	  // The intent is read directly even though the bundle was fetched just above; both give
    	  // the same extras.
    	  typebuse = this.getIntent().getStringExtra("typebuse");
    	  typegoutte = this.getIntent().getStringExtra("typegoutte");
    	  Recuperation = this.getIntent().getStringExtra("Recuperation");
    	  
    	 // The constant comes first so a missing Recuperation extra (null) simply skips restoring
    	 // instead of throwing.
    	 if("OK".equals(Recuperation))
    	 
    	 {
    		 // When restoring, the caller must send nombrebuse as a decimal string;
    		 // Integer.parseInt throws NumberFormatException on null or non-numeric text.
    		 nombrebuse = Integer.parseInt(this.getIntent().getStringExtra("nombrebuse"));
    		 KA = this.getIntent().getStringExtra("KA");
      	     KB = this.getIntent().getStringExtra("KB");
      	     KC = this.getIntent().getStringExtra("KC");
      	     KD = this.getIntent().getStringExtra("KD");  
    	 
      	 } 
      }
     	
      else 
     {
      typebuse = "Error" ;
      typegoutte = "Error" ;
     }
     	   // Each nozzle type starts its four slots on four table rows; for example, f110 uses
     	   // rows 0..3, so by default slot A shows row 0 with coefficient 0.17.
     	   if (typebuse.equals("f110"))
         {
         indiceA = "0" ;
         indiceB = "1" ;
         indiceC = "2" ;
         indiceD = "3" ;
        }
        
        else if(typebuse.equals("ld110"))
        {
          indiceA = "1" ;
          indiceB = "2" ;
          indiceC = "3" ;
          indiceD = "4" ;
        }
         
        else if(typebuse.equals("minidrift"))
        {
            indiceA = "2" ;
            indiceB = "3" ;
            indiceC = "4" ;
            indiceD = "5" ;
        }
         else if (typebuse.equals("duo") || typebuse.equals("injet"))
        {
            indiceA = "3" ;
            indiceB = "4" ;
            indiceC = "5" ;
            indiceD = "6" ;
        }
         else if(typebuse.equals("f80"))
        {
         indiceA = "1" ;
         indiceB = "2" ;
         indiceC = "3" ;
         indiceD = "5" ;

        }
          else if(typebuse.equals("5stream"))
        {
         indiceA = "2" ;
         indiceB = "3" ;
         indiceC = "5" ;
         indiceD = "6" ;

        }

     	    //On met a jour le choix de buse pécédent 
     	    if("OK".equals(Recuperation))
     	    {
     	    	
     	    	 // Each of the twelve table rows is tested against each active slot's coefficient;
     	    	 // the twelve coefficients are all different, so at most one row matches per slot.
     	    	 for(int i = 0 ; i<12 ; i++)
     	    	 {
     	    		 if (nombrebuse == 1)
     	    		 {
     	    			Radio1.setChecked(true);
     	    			// KA must be non-null here, since equals is called on it. Example: KA
     	    			// "0.46" matches row 3, so indiceA becomes "3". The radio check happens
     	    			// before the group listener is attached, so it does not trigger a refresh.
     	    			if(KA.equals(this.infos_buse(Integer.toString(i), "coefficient")))
     	    	   		 indiceA = Integer.toString(i); 
     	    		 }
     	    		 else if (nombrebuse == 2)
     	    		 {
     	    			if(KA.equals(this.infos_buse(Integer.toString(i), "coefficient")))
     	    	   		 indiceA = Integer.toString(i);
     	    			// With two slots, KB must also be present; KB "1.15" would set indiceB to
     	    			// "7".
     	    			if(KB.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=2)
     	    			 indiceB = Integer.toString(i); 
     	    			Radio2.setChecked(true);
     	    			
     	    		 }
     	    		 else if (nombrebuse == 3)
     	    		 {
     	    			// With three slots, KA, KB and KC are each looked up in the same way.
     	    			if(KA.equals(this.infos_buse(Integer.toString(i), "coefficient")))
      	    	   		 indiceA = Integer.toString(i);
      	    			if(KB.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=2)
      	    			 indiceB = Integer.toString(i); 
      	    			if(KC.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=3)
      	    			 indiceC = Integer.toString(i); 
     	    			 Radio3.setChecked(true);
     	    		 }	
     	    		 else if (nombrebuse == 4)
     	    		 {
     	    			 // With four slots, all four coefficients must be present and non-null.
     	    			 if(KA.equals(this.infos_buse(Integer.toString(i), "coefficient")))
        	    	   		 indiceA = Integer.toString(i);
        	    			if(KB.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=2)
        	    			 indiceB = Integer.toString(i); 
        	    			if(KC.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=3)
        	    			 indiceC = Integer.toString(i); 
        	    			if(KD.equals(this.infos_buse(Integer.toString(i), "coefficient")) && nombrebuse >=4)
        	    			 indiceD = Integer.toString(i); 
     	    		    	 Radio4.setChecked(true);  	    			 
     	    		 } 
     	    		       	    		 

     	    	 }
     	    
     	 }
 	
	// le tableau selectionbuse comprend aUtomatiquement le bon numero et sa bonne image par rapport au choix de couleur
	selectionbuse = new String[][] {
	 {infos_buse(indiceA, "couleur"),infos_buse(indiceA, "image")}, {infos_buse(indiceB, "couleur"),infos_buse(indiceB, "image")} , {infos_buse(indiceC, "couleur"),infos_buse(indiceC, "image")} , {infos_buse(indiceD, "couleur"),infos_buse(indiceD, "image")}
	 };

	// Drawables are stored as decimal strings because SimpleAdapter binds an ImageView from a
	// String by reading it as a resource id.
	selectionbulle = new String [] {Integer.toString(R.drawable.bulle1) ,Integer.toString(R.drawable.bulle2) ,
			Integer.toString(R.drawable.bulle3) ,Integer.toString(R.drawable.bulle4) } ;
	
	// This first refresh also fills KA..KD and nom_KA..nom_KD for the active slots from the
	// indices, so pressing validate without any change still returns valid values.
	maj_listviewbuse(nombrebuse);

	
	// Changing the slot count only alters nombrebuse and clears the dropped slots' coefficients;
	// indices and selectionbuse are kept, so a slot shown again reappears with its earlier row.
	Radiogroupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
	{
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId)
      {
        switch (checkedId) 
      {
            // With one slot, the unused coefficients are sent back as "0", while the two-slot and
            // three-slot cases below use "" instead.
            case R.id.radio1: 
         	   nombrebuse = 1 ;
         	   // maj_listviewbuse (called after the switch) recomputes only KA for one slot, so
         	   // these values are what the caller gets for B, C and D.
         	   KB = "0" ;
         	   KC = "0" ;
         	   KD = "0" ; 
               break;
           // nom_KC and nom_KD are not cleared here, so they keep the names they last held.
           case R.id.radio2:
         	  nombrebuse = 2 ;
         	  KC = "" ;
         	  KD = "" ;
        	   break;
           case R.id.radio3:  
         	   nombrebuse = 3 ;
         	   KD = "" ;
               break;
           case R.id.radio4:         
               nombrebuse = 4 ;
               break;

        }
        // Called after the switch, so the K fields of slots still active are refreshed from their
        // indices, overwriting nothing that the switch cleared.
        maj_listviewbuse(nombrebuse);
      }
    });
	
	// Only the first nombrebuse rows exist in the list, so a tap can reach only the choosers of
	// active slots.
	ListViewCouleur.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView parent , View view , int position , long id)
		{
			// The row position decides the slot: position p opens ChoixBuse(p+1)Activity with
			// request code p+1, and onActivityResult uses that code to know which slot to update.
			switch (position)
			{
				// Each chooser receives only typebuse and typegoutte; it reports its choice solely
				// through its result code.
				case 0:
					Bundle objetbunble = new Bundle();
					objetbunble.putString("typebuse", typebuse);
					objetbunble.putString("typegoutte", typegoutte);
					Intent intent = new Intent(TypeBuseActivity.this , ChoixBuse1Activity.class);
        	    	intent.putExtras(objetbunble);
        	    	startActivityForResult(intent , 1 );				
			    break;
				case 1:
					Bundle objetbunble2 = new Bundle();
					objetbunble2.putString("typebuse", typebuse);
					objetbunble2.putString("typegoutte", typegoutte);         	
					
					Intent intent2 = new Intent(TypeBuseActivity.this , ChoixBuse2Activity.class);
       	    		intent2.putExtras(objetbunble2);
       	    		startActivityForResult(intent2 , 2 );
				break;
	
				case 2:
          	        Bundle objetbunble3 = new Bundle();
          	        objetbunble3.putString("typebuse", typebuse);
          	      	objetbunble3.putString("typegoutte", typegoutte);  
          	    	Intent intent3 = new Intent(TypeBuseActivity.this , ChoixBuse3Activity.class);
          	    	intent3.putExtras(objetbunble3);
				    startActivityForResult(intent3 , 3 );
				break;
        	    
				case 3:
          	        Bundle objetbunble4 = new Bundle();
          	        objetbunble4.putString("typebuse", typebuse);
          	      	objetbunble4.putString("typegoutte", typegoutte);
          	    	Intent intent4 = new Intent(TypeBuseActivity.this , ChoixBuse4Activity.class);
          	    	intent4.putExtras(objetbunble4);
				    startActivityForResult(intent4 , 4 );
				break;
				
				
			}
			
		}    	
	});
	
	// Validation returns the current fields as they stand; the caller gets the slot count as a
	// decimal string, the same form that onCreate parses when restoring.
	ButtonValider.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View view)
		{
			Bundle objetbunble5 = new Bundle();
			objetbunble5.putString("KA", KA);
			objetbunble5.putString("KB", KB);
			objetbunble5.putString("KC", KC);
			objetbunble5.putString("KD", KD);
			objetbunble5.putString("nom_KA", nom_KA);
			objetbunble5.putString("nom_KB", nom_KB);
			objetbunble5.putString("nom_KC", nom_KC);
			objetbunble5.putString("nom_KD", nom_KD);
			// Sent as text because onCreate reads it back with getStringExtra and parseInt on a
			// later visit.
			objetbunble5.putString("nombrebuse", Integer.toString(nombrebuse));
			Intent intent5 = new Intent();
			intent5.putExtras(objetbunble5);
			// The result must be set before finish() so that it reaches the caller's
			// onActivityResult.
			TypeBuseActivity.this.setResult(RESULT_OK, intent5);
			finish() ;
			
			
			
		}
	}) ;
  }
 
  /**
   * Looks up one column of a twelve-row table: "couleur" gives the name string, "coefficient"
   * gives the coefficient text and "image" gives the drawable id as a string. Any other category
   * returns "error". For example, ("4", "coefficient") returns "0.57" and ("11", "image") returns
   * the id of R.drawable.buse15.
   */
  public String infos_buse(String indicebuse ,String categorie)
  {
	  // The names come from string resources, so the table is rebuilt on every call; callers make
	  // many calls, such as the up to 48 made by the restore loop.
	  Resources res = this.getResources();
	  String rose = res.getString(R.string.rose) ;
	  String orange = res.getString(R.string.orange) ;
	  	String vert = res.getString(R.string.vert) ;
	  	String jaune = res.getString(R.string.jaune) ;
	  	String lilas = res.getString(R.string.lilas) ;
	  	String bleu = res.getString(R.string.bleu) ;
	  	String rouge = res.getString(R.string.rouge) ;
	  	String marron = res.getString(R.string.marron) ;
	  	String gris = res.getString(R.string.gris) ;
	  	String blanc = res.getString(R.string.blanc) ;
	  	String bleuclair = res.getString(R.string.bleuclair) ;
	  	String vertclair = res.getString(R.string.vertclair) ;
	  	// indicebuse must parse to 0..11; a non-numeric value throws NumberFormatException and an
	  	// out-of-range one throws ArrayIndexOutOfBoundsException.
	  	int indice = Integer.parseInt(indicebuse);
	  	String retour ;

	  	// The coefficients rise strictly from row 0 to row 11, and no two rows share one, which
	  	// lets the restore loop in onCreate map a coefficient back to exactly one row.
	  	String[][] information =  {{rose,"0.17",Integer.toString(R.drawable.buse075)} ,{orange,"0.23",Integer.toString(R.drawable.buse01)} , {vert,"0.35",Integer.toString(R.drawable.buse015)} ,
				{jaune,"0.46",Integer.toString(R.drawable.buse02)} , {lilas,"0.57", Integer.toString(R.drawable.buse025)}  , {bleu,"0.68",Integer.toString(R.drawable.buse03)}  ,
				{rouge,"0.91",Integer.toString(R.drawable.buse04)} , {marron,"1.15",Integer.toString(R.drawable.buse05)}  , {gris,"1.38",Integer.toString(R.drawable.buse06)} ,
				{blanc,"1.85",Integer.toString(R.drawable.buse08)} , {bleuclair,"2.31",Integer.toString(R.drawable.buse10)} ,{vertclair,"3.46",Integer.toString(R.drawable.buse15)} } ;

	  	// The category is compared case-sensitively, so only these exact lowercase words select a
	  	// column.
	  	if(categorie.equals("couleur"))
	  	{
			 retour = information[indice][0] ;
		 }
	  	else if(categorie.equals("coefficient"))
	  	{
			 retour = information[indice][1] ;
		}
	  	else if(categorie.equals("image"))
	  	{
			 retour = information[indice][2] ;
		}
		else
			retour = "error" ;

	// The same table row always yields the same three values, so coefficients saved earlier can
	// later be matched exactly by string equality.
	return retour ;
  }

  /**
   * The parameter shadows the nombrebuse field; every call passes the field itself. Rows come from
   * selectionbuse, but the K and nom values come from the indices, so callers must update
   * selectionbuse first for the display, and set the indices before calling to get matching K
   * values.
   */
  public void maj_listviewbuse(int nombrebuse)
  {
	  ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	  // Each map's keys are bound in order to the marker image, the nozzle image and the name text
	  // of the affichagebusesgeneral row layout.
	  SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.affichagebusesgeneral,
      new String[] {"imgemplacement","imgcouleur", "nomcouleur"}, 
      new int[] {R.id.imgemplacement,R.id.imgcouleur, R.id.nomcouleur});
      
      // A new adapter is installed on every call, so the list always shows exactly the first
      // nombrebuse slots, with no leftover rows.
      ListViewCouleur.setAdapter(mSchedule);
      
      // A count outside 1..4 matches no branch, which leaves an empty list and every K and nom
      // field unchanged.
      if(nombrebuse == 1 ) 
      {
    	  for (int i = 0 ; i<1 ; i++) 
    	  {
    		  HashMap<String, String> map = new HashMap<>();
    	      map.put("imgemplacement", selectionbulle[i]);
    	      map.put("nomcouleur", selectionbuse[i][0]);
    	      map.put("imgcouleur", selectionbuse[i][1]);
    	      listItem.add(map);
    	  }
    	  // The first slot's returned coefficient and name are taken from indiceA, not from
    	  // selectionbuse.
    	  KA = infos_buse(indiceA, "coefficient");
		  nom_KA = infos_buse(indiceA, "couleur");
    	 
      }
      else if(nombrebuse == 2 )
      {
      	  for (int i = 0 ; i<2 ; i++) 
      	    {
      		  HashMap<String, String> map = new HashMap<>();
      	      map.put("imgemplacement", selectionbulle[i]);
      	      map.put("nomcouleur", selectionbuse[i][0]);
      	      map.put("imgcouleur", selectionbuse[i][1]);
      	      listItem.add(map);
      	    }
      	  KA = infos_buse(indiceA, "coefficient");
		  nom_KA = infos_buse(indiceA, "couleur");
		  KB = infos_buse(indiceB, "coefficient");
		  nom_KB = infos_buse(indiceB, "couleur");

      }
      else if(nombrebuse == 3 )
      {
    	  for (int i = 0 ; i<3 ; i++) 
    	  {
    		  HashMap<String, String> map = new HashMap<>();
    	      map.put("imgemplacement", selectionbulle[i]);
    	      map.put("nomcouleur", selectionbuse[i][0]);
    	      map.put("imgcouleur", selectionbuse[i][1]);
    	      listItem.add(map);
    	  }
    	  KA = infos_buse(indiceA, "coefficient");
		  nom_KA = infos_buse(indiceA, "couleur");
		  KB = infos_buse(indiceB, "coefficient");
		  nom_KB = infos_buse(indiceB, "couleur");
		  KC = infos_buse(indiceC, "coefficient");
		  nom_KC = infos_buse(indiceC, "couleur");

    	  
      }
      else if (nombrebuse == 4 )
      {
    	  // All four slots follow the same pattern: slot i uses marker i, the name and image from
    	  // selectionbuse[i], and the K field for that slot's index.
    	  for (int i = 0 ; i<4 ; i++) 
    	  {
    		  HashMap<String, String> map = new HashMap<>();
    	      map.put("imgemplacement", selectionbulle[i]);
    	      map.put("nomcouleur", selectionbuse[i][0]);
    	      map.put("imgcouleur", selectionbuse[i][1]);
    	      listItem.add(map);
    	  }
    	  KA = infos_buse(indiceA, "coefficient");
		  nom_KA = infos_buse(indiceA, "couleur");
		  KB = infos_buse(indiceB, "coefficient");
		  nom_KB = infos_buse(indiceB, "couleur");
		  KC = infos_buse(indiceC, "coefficient");
		  nom_KC = infos_buse(indiceC, "couleur");
		  KD = infos_buse(indiceD, "coefficient");
	      nom_KD = infos_buse(indiceD, "couleur");
    	  
      }
      
      
      

  }
  
  
  /**
   * requestCode says which slot was being edited (1 to 4 for A to D, set by the row tap), and
   * resultCode says which table row was chosen, offset by one: code n selects row n-1.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  	// Request codes other than 1..4 fall through with no change.
  	switch (requestCode)
  	{
  	//si c'est le 1er changement de buse 
  	case 1 : 
  		// Result codes outside 1..12 match no case, so, for example, RESULT_CANCELED (0) after a
  		// back press or RESULT_OK (-1) leave the slot untouched.
  		switch(resultCode)
  		{
  			
  
  			// Example: code 1 puts row 0 into slot A. The name and image are written before the
  			// refresh so the redrawn list shows the new choice.
  			case 1 :
  				     selectionbuse[0][0] = infos_buse("0", "couleur");
  					 selectionbuse[0][1] = infos_buse("0", "image");
  					 // The refresh recomputes KA from indiceA, which still holds the previous row
  					 // at this point; the two assignments that follow are what make KA and nom_KA
  					 // match the new choice.
  					 maj_listviewbuse(nombrebuse);
  					 KA = infos_buse("0", "coefficient");
  					 nom_KA = infos_buse("0", "couleur");
  					 // Updating the index last keeps later refreshes, such as those from the radio
  					 // listener, from reverting KA to the old row.
  					 indiceA = "0" ;
  					 
  			break;	 
  			case 2 :
				     selectionbuse[0][0] = infos_buse("1", "couleur");
					 selectionbuse[0][1] = infos_buse("1", "image");
					 maj_listviewbuse(nombrebuse);
					 KA = infos_buse("1", "coefficient");
					 nom_KA = infos_buse("1", "couleur");
					 indiceA = "1" ;

			break;
  			case 3 :
				     selectionbuse[0][0] = infos_buse("2", "couleur");
					 selectionbuse[0][1] = infos_buse("2", "image");
					 maj_listviewbuse(nombrebuse);
					 KA = infos_buse("2", "coefficient");
					 nom_KA = infos_buse("2", "couleur");
					 indiceA = "2" ;
					 
			break;	  
  			case 4 :
			 	     selectionbuse[0][0] = infos_buse("3", "couleur");
				     selectionbuse[0][1] = infos_buse("3", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("3", "coefficient");
				     nom_KA = infos_buse("3", "couleur");
					 indiceA = "3" ;

		    break;
  			case 5 :
			 	     selectionbuse[0][0] = infos_buse("4", "couleur");
				     selectionbuse[0][1] = infos_buse("4", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("4", "coefficient");
				     nom_KA = infos_buse("4", "couleur");
					 indiceA = "4" ;

	        break;	  			
  			case 6 :
			 	     selectionbuse[0][0] = infos_buse("5", "couleur");
				     selectionbuse[0][1] = infos_buse("5", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("5", "coefficient");
				     nom_KA = infos_buse("5", "couleur");
					 indiceA = "5" ;

			break;  			
  			case 7 :
			 	     selectionbuse[0][0] = infos_buse("6", "couleur");
				     selectionbuse[0][1] = infos_buse("6", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("6", "coefficient");
				     nom_KA = infos_buse("6", "couleur");
					 indiceA = "6" ;

		    break;
  			case 8 :
			 	     selectionbuse[0][0] = infos_buse("7", "couleur");
				     selectionbuse[0][1] = infos_buse("7", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("7", "coefficient");
				     nom_KA = infos_buse("7", "couleur");
					 indiceA = "7" ;

	        break;	    
  			case 9 :
			 	     selectionbuse[0][0] = infos_buse("8", "couleur");
				     selectionbuse[0][1] = infos_buse("8", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("8", "coefficient");
				     nom_KA = infos_buse("8", "couleur");
					 indiceA = "8" ;

	        break;	     			
  			case 10 :
			 	     selectionbuse[0][0] = infos_buse("9", "couleur");
				     selectionbuse[0][1] = infos_buse("9", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("9", "coefficient");
				     nom_KA = infos_buse("9", "couleur");
					 indiceA = "9" ;

		    break;
  			case 11 :
			 	     selectionbuse[0][0] = infos_buse("10", "couleur");
				     selectionbuse[0][1] = infos_buse("10", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("10", "coefficient");
				     nom_KA = infos_buse("10", "couleur");
					 indiceA = "10" ;

	        break;	  			
  			case 12 :
			 	     selectionbuse[0][0] = infos_buse("11", "couleur");
				     selectionbuse[0][1] = infos_buse("11", "image");
				     maj_listviewbuse(nombrebuse);
				     KA = infos_buse("11", "coefficient");
				     nom_KA = infos_buse("11", "couleur");
					 indiceA = "11" ;

			break;  			

  			
  		}
  	break;
  	// si c'est la 2eme buse
  	case 2 : 
  		// Slot B follows the same scheme as slot A, writing selectionbuse[1], KB, nom_KB and
  		// indiceB.
  		switch(resultCode)
  		{
  			
  			// Example: code 1 gives slot B row 0; code 12 would give it row 11, with coefficient
  			// "3.46".
  			case 1 :
 				     selectionbuse[1][0] = infos_buse("0", "couleur");
 					 selectionbuse[1][1] = infos_buse("0", "image");
 					 maj_listviewbuse(nombrebuse);
 					 KB = infos_buse("0", "coefficient");
 					 nom_KB = infos_buse("0", "couleur");
 					 indiceB = "0" ;

 			break;	 
  			case 2 :
  				    // As for slot A, KB and nom_KB are set again after the refresh because
  				    // maj_listviewbuse still reads the old indiceB.
  				    selectionbuse[1][0] = infos_buse("1", "couleur");
  					selectionbuse[1][1] = infos_buse("1", "image");
  					maj_listviewbuse(nombrebuse);
  					KB = infos_buse("1", "coefficient");
  					nom_KB = infos_buse("1", "couleur");
  					indiceB = "1" ;
 			break;
			case 3 :
				     selectionbuse[1][0] = infos_buse("2", "couleur");
				     selectionbuse[1][1] = infos_buse("2", "image");
				     maj_listviewbuse(nombrebuse);
				     KB = infos_buse("2", "coefficient");
				     nom_KB = infos_buse("2", "couleur");
  					 indiceB = "2" ;

			break;	  
			case 4 :
     	 	         selectionbuse[1][0] = infos_buse("3", "couleur");
				        selectionbuse[1][1] = infos_buse("3", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("3", "coefficient");
				        nom_KB = infos_buse("3", "couleur");
	  					 indiceB = "3" ;

				break;
			case 5 :
     	 		       selectionbuse[1][0] = infos_buse("4", "couleur");
				        selectionbuse[1][1] = infos_buse("4", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("4", "coefficient");
				        nom_KB = infos_buse("4", "couleur");
	  					 indiceB = "4" ;

			break;	 
			case 6 :
     	 		       selectionbuse[1][0] = infos_buse("5", "couleur");
				        selectionbuse[1][1] = infos_buse("5", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("5", "coefficient");
				        nom_KB = infos_buse("5", "couleur");
	  					 indiceB = "5" ;

				break;
			case 7 :
     	 	        selectionbuse[1][0] = infos_buse("6", "couleur");
				        selectionbuse[1][1] = infos_buse("6", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("6", "coefficient");
				        nom_KB = infos_buse("6", "couleur");
	  					 indiceB = "6" ;

				break;
			case 8 :
     	 		        selectionbuse[1][0] = infos_buse("7", "couleur");
				        selectionbuse[1][1] = infos_buse("7", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("7", "coefficient");
				        nom_KB = infos_buse("7", "couleur");
	  					 indiceB = "7" ;

			break;	 
			case 9 :
     	 		        selectionbuse[1][0] = infos_buse("8", "couleur");
				        selectionbuse[1][1] = infos_buse("8", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("8", "coefficient");
				        nom_KB = infos_buse("8", "couleur");
	  					 indiceB = "8" ;

				break;
			case 10 :
     	 	         selectionbuse[1][0] = infos_buse("9", "couleur");
				        selectionbuse[1][1] = infos_buse("9", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("9", "coefficient");
				        nom_KB = infos_buse("9", "couleur");
	  					 indiceB = "9" ;

				break;
			case 11 :
     	 	        selectionbuse[1][0] = infos_buse("10", "couleur");
				        selectionbuse[1][1] = infos_buse("10", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("10", "coefficient");
				        nom_KB = infos_buse("10", "couleur");
	  					 indiceB = "10" ;

			break;	 
			case 12 :
     	 	        selectionbuse[1][0] = infos_buse("11", "couleur");
				        selectionbuse[1][1] = infos_buse("11", "image");
				        maj_listviewbuse(nombrebuse);
				        KB = infos_buse("11", "coefficient");
				        nom_KB = infos_buse("11", "couleur");
	  					 indiceB = "11" ;

				break; 			
  			
  			
  		}
  	break;
  	//si c'est la troisieme buse
  	case 3 : 
  		// Slot C uses selectionbuse[2], KC, nom_KC and indiceC, with the same code-to-row offset
  		// of one.
  		switch(resultCode)
		{
  		
			case 1 :
					// If only one or two slots are active, the refresh does not show this row, but
					// the stored choice is kept and appears once enough slots are selected.
					selectionbuse[2][0] = infos_buse("0", "couleur");
					selectionbuse[2][1] = infos_buse("0", "image");
					maj_listviewbuse(nombrebuse);
					KC = infos_buse("0", "coefficient");
					nom_KC = infos_buse("0", "couleur");
					indiceC = "0" ;
		
			break;	 
			case 2 :
				    selectionbuse[2][0] = infos_buse("1", "couleur");
					selectionbuse[2][1] = infos_buse("1", "image");
					maj_listviewbuse(nombrebuse);
					KC = infos_buse("1", "coefficient");
					nom_KC = infos_buse("1", "couleur");
					indiceC = "1" ;

			break;
			case 3 :
				selectionbuse[2][0] = infos_buse("2", "couleur");
				selectionbuse[2][1] = infos_buse("2", "image");
				maj_listviewbuse(nombrebuse);
				KC = infos_buse("2", "coefficient");
				nom_KC = infos_buse("2", "couleur");
				indiceC = "2" ;

			break;	  
			case 4 :
				selectionbuse[2][0] = infos_buse("3", "couleur");
			    selectionbuse[2][1] = infos_buse("3", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("3", "coefficient");
			    nom_KC = infos_buse("3", "couleur");
			    indiceC = "3" ;

			break;
			case 5 :
				selectionbuse[2][0] = infos_buse("4", "couleur");
			    selectionbuse[2][1] = infos_buse("4", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("4", "coefficient");
			    nom_KC = infos_buse("4", "couleur");
			    indiceC = "4" ;

			break;	 
			case 6 :
				selectionbuse[2][0] = infos_buse("5", "couleur");
			    selectionbuse[2][1] = infos_buse("5", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("5", "coefficient");
			    nom_KC = infos_buse("5", "couleur");
			    indiceC = "5" ;

			break;
			case 7 :
				selectionbuse[2][0] = infos_buse("6", "couleur");
			    selectionbuse[2][1] = infos_buse("6", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("6", "coefficient");
			    nom_KC = infos_buse("6", "couleur");
			    indiceC = "6" ;

			break;
			case 8 :
				selectionbuse[2][0] = infos_buse("7", "couleur");
			    selectionbuse[2][1] = infos_buse("7", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("7", "coefficient");
			    nom_KC = infos_buse("7", "couleur");
			    indiceC = "7" ;

			break;	 
			case 9 :
				selectionbuse[2][0] = infos_buse("8", "couleur");
			    selectionbuse[2][1] = infos_buse("8", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("8", "coefficient");
			    nom_KC = infos_buse("8", "couleur");
			    indiceC = "8" ;
		
			break;
			case 10 :
				selectionbuse[2][0] = infos_buse("9", "couleur");
			    selectionbuse[2][1] = infos_buse("9", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("9", "coefficient");
			    nom_KC = infos_buse("9", "couleur");
			    indiceC = "9" ;

			break;
			case 11 :
				selectionbuse[2][0] = infos_buse("10", "couleur");
			    selectionbuse[2][1] = infos_buse("10", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("10", "coefficient");
			    nom_KC = infos_buse("10", "couleur");
			    indiceC = "10" ;

			break;	 
			case 12 :
				selectionbuse[2][0] = infos_buse("11", "couleur");
			    selectionbuse[2][1] = infos_buse("11", "image");
			    maj_listviewbuse(nombrebuse);
			    KC = infos_buse("11", "coefficient");
			    nom_KC = infos_buse("11", "couleur");
			    indiceC = "11" ;

			break; 		
		
		
		}
	break;
  	//si c'est la 4 eme buse
  	case 4 : 
  		// Slot D uses selectionbuse[3], KD, nom_KD and indiceD.
  		switch(resultCode)
		{
  		
			// Example: code 1 gives slot D row 0, with coefficient "0.17".
			case 1 :
					selectionbuse[3][0] = infos_buse("0", "couleur");
					selectionbuse[3][1] = infos_buse("0", "image");
					maj_listviewbuse(nombrebuse);
					KD = infos_buse("0", "coefficient");
					nom_KD = infos_buse("0", "couleur");
					indiceD = "0" ;
		
			break;	 
			case 2 :
				    selectionbuse[3][0] = infos_buse("1", "couleur");
					selectionbuse[3][1] = infos_buse("1", "image");
					maj_listviewbuse(nombrebuse);
					KD = infos_buse("1", "coefficient");
					nom_KD = infos_buse("1", "couleur");
					indiceD = "1" ;
			break;
			case 3 :
				selectionbuse[3][0] = infos_buse("2", "couleur");
				selectionbuse[3][1] = infos_buse("2", "image");
				maj_listviewbuse(nombrebuse);
				KD = infos_buse("2", "coefficient");
				nom_KD = infos_buse("2", "couleur");
				indiceD = "2" ;
			break;	  
			case 4 :
				selectionbuse[3][0] = infos_buse("3", "couleur");
			    selectionbuse[3][1] = infos_buse("3", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("3", "coefficient");
			    nom_KD = infos_buse("3", "couleur");
			    indiceD = "3" ;
			break;
			case 5 :
				selectionbuse[3][0] = infos_buse("4", "couleur");
			    selectionbuse[3][1] = infos_buse("4", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("4", "coefficient");
			    nom_KD = infos_buse("4", "couleur");
			    indiceD = "4" ;
			break;	 
			case 6 :
				selectionbuse[3][0] = infos_buse("5", "couleur");
			    selectionbuse[3][1] = infos_buse("5", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("5", "coefficient");
			    nom_KD = infos_buse("5", "couleur");
			    indiceD = "5" ;
			break;
			case 7 :
				selectionbuse[3][0] = infos_buse("6", "couleur");
			    selectionbuse[3][1] = infos_buse("6", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("6", "coefficient");
			    nom_KD = infos_buse("6", "couleur");
			    indiceD = "6" ;
			break;
			case 8 :
				selectionbuse[3][0] = infos_buse("7", "couleur");
			    selectionbuse[3][1] = infos_buse("7", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("7", "coefficient");
			    nom_KD = infos_buse("7", "couleur");
			    indiceD = "7" ;
			break;	 
			case 9 :
				selectionbuse[3][0] = infos_buse("8", "couleur");
			    selectionbuse[3][1] = infos_buse("8", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("8", "coefficient");
			    nom_KD = infos_buse("8", "couleur");
			    indiceD = "8" ;
			break;
			case 10 :
				selectionbuse[3][0] = infos_buse("9", "couleur");
			    selectionbuse[3][1] = infos_buse("9", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("9", "coefficient");
			    nom_KD = infos_buse("9", "couleur");
			    indiceD = "9" ;
			break;
			case 11 :
				selectionbuse[3][0] = infos_buse("10", "couleur");
			    selectionbuse[3][1] = infos_buse("10", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("10", "coefficient");
			    nom_KD = infos_buse("10", "couleur");
			    indiceD = "10" ;
			break;	
			case 12 :
				selectionbuse[3][0] = infos_buse("11", "couleur");
			    selectionbuse[3][1] = infos_buse("11", "image");
			    maj_listviewbuse(nombrebuse);
			    KD = infos_buse("11", "coefficient");
			    nom_KD = infos_buse("11", "couleur");
			    indiceD = "11" ;
			break; 		
		
		
		}
	// Leaves the outer switch so that a result for slot D cannot touch other slots.
	break;
  	
  }
  }
  
  
  

}
