/*
 * Shows the nozzle combinations found by an earlier calculation as a list, and opens a simulation
 * for the row the user taps. onCreate reads the flow, speed and pressure ranges, the nozzle count
 * and a grid of nozzle coefficients from the launching Intent. It then builds one list row per
 * combination, turning each coefficient into a colour name through recupere_nom_buse.
 * recupere_nom_buse finds the colour by matching the coefficient against the fixed table in
 * infos_buse. A tap sends the chosen row's coefficients, their colour names and the stored ranges
 * on to SimulationActivity.
 */
package hae.optispray.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hae.optispray.R;
import hae.optispray.task.Tableau;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen state is filled once in onCreate and then only read by the click listener, which captures
 * these fields rather than copies of them.
 */
public class AffichageResultatActivity extends Activity{
        private ListView ListViewResultat;
        /**
         * Stays 0 when the Intent carries no "Volmin" extra, which sends onCreate into the
         * four-nozzle branch; with Nb_combi also 0 that branch adds no rows.
         */
        private Integer nombrebuse = 0;
        private String Volmin="";
        private String Volmax="";
        private String Vmin="";
        private String Vmax="";
        private String Pmin="";
        private String Pmax="";
        private String Modulation="";
        /**
         * One row per combination, with columns 0 to 3 holding nozzle coefficient strings such as
         * "0.46". onCreate replaces this array with the one the Tableau extra returns, so its real
         * size comes from the sender.
         */
        private String [][] tab_combinaisons_OK = new String [10][4];
        /**
         * Drawable ids as decimal strings; row i uses entry i as its numbered bubble image.
         */
        String[] selectionbulle = new String[]{};
        /**
         * Number of rows to show, read from the Intent. Each loop below runs exactly this many
         * times.
         */
        private Integer Nb_combi=0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_affichage_resultat);
            ListViewResultat = findViewById(R.id.listviewresultat);

            // All extras are read only when the bundle exists and holds "Volmin". Without that key
            // every field keeps its default above.
            Bundle objetbunble = this.getIntent().getExtras();
            if(objetbunble !=null) {
                if (objetbunble.containsKey("Volmin")) {
                    // Falls back to 1 when the key is missing even though the field itself starts
                    // at 0, so a bundle with "Volmin" but no count is shown as single-nozzle rows.
                    nombrebuse = this.getIntent().getIntExtra("nombrebuse", 1);
                    Volmin = this.getIntent().getStringExtra("Volmin");
                    Volmax = this.getIntent().getStringExtra("Volmax");
                    Vmin = this.getIntent().getStringExtra("Vmin");
                    Vmax = this.getIntent().getStringExtra("Vmax");
                    Pmin = this.getIntent().getStringExtra("Pmin");
                    Pmax = this.getIntent().getStringExtra("Pmax");
                    Modulation = this.getIntent().getStringExtra("Modulation");
                    Nb_combi = this.getIntent().getIntExtra("Nb_combi", 0);
                    // The grid arrives as a Serializable Tableau and is unwrapped through
                    // get2DArray. The range values above stay strings and are passed on unchanged
                    // when a row is tapped.
                    Tableau mesResultats = (Tableau) this.getIntent().getSerializableExtra("mesresultats");
                    tab_combinaisons_OK = mesResultats.get2DArray();
                }
            }


            // SimpleAdapter accepts an image given as a string: when the text parses as an integer
            // it is used as a drawable resource id. That is why the ids are stored with
            // String.valueOf.
            selectionbulle = new String[]{
                    String.valueOf(R.drawable.bulle1),
                    String.valueOf(R.drawable.bulle2),
                    String.valueOf(R.drawable.bulle3),
                    String.valueOf(R.drawable.bulle4),
                    String.valueOf(R.drawable.bulle5),
                    String.valueOf(R.drawable.bulle6)
            };

            // The adapter keeps a reference to this list, so rows added below after setAdapter
            // still show once the list is first drawn.
            final ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
            // Maps the three keys of each row map, in order, onto the two ImageViews and the
            // TextView of the affichageresultat row layout.
            SimpleAdapter mSchedule = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.affichageresultat, new String[]{"imgnumero", "imgsimulation", "nomcombinaison"}, new int[]{R.id.imgnumero, R.id.imgsimulation, R.id.nomcombinaison});
            ListViewResultat.setAdapter(mSchedule);

            // Only the number of columns joined into the row label changes between branches. Every
            // row gets the same logomenu5 image.
            if(nombrebuse == 1 ){
                for (int i = 0; i < Nb_combi; i++) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imgnumero",selectionbulle[i]);
                    map.put("nomcombinaison",recupere_nom_buse(tab_combinaisons_OK[i][0]));
                    map.put("imgsimulation",String.valueOf(R.drawable.logomenu5));
                    listItem.add(map);
                }
            }else if(nombrebuse == 2){
                for (int i = 0; i < Nb_combi; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imgnumero",selectionbulle[i]);
                    // Example: coefficients "0.23" and "0.35" give the orange and vert string
                    // resources joined by "+" with no spaces.
                    map.put("nomcombinaison",recupere_nom_buse(tab_combinaisons_OK[i][0])+"+"+recupere_nom_buse(tab_combinaisons_OK[i][1]));
                    map.put("imgsimulation",String.valueOf(R.drawable.logomenu5));
                    listItem.add(map);
                }
            }else if(nombrebuse==3){
                for (int i = 0; i < Nb_combi; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imgnumero",selectionbulle[i]);
                    // Three colour names joined by "+", still with no spaces.
                    map.put("nomcombinaison",recupere_nom_buse(tab_combinaisons_OK[i][0])+"+"+recupere_nom_buse(tab_combinaisons_OK[i][1])+"+"+recupere_nom_buse(tab_combinaisons_OK[i][2]));
                    map.put("imgsimulation",String.valueOf(R.drawable.logomenu5));
                    listItem.add(map);
                }
            }else{
                // Covers 4 and any other count, including the default 0. It always reads all four
                // columns of each row.
                for (int i = 0; i < Nb_combi; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("imgnumero",selectionbulle[i]);
                    // This branch is the only one that puts spaces around the "+" separator.
                    map.put("nomcombinaison",recupere_nom_buse(tab_combinaisons_OK[i][0])+" + "+recupere_nom_buse(tab_combinaisons_OK[i][1])+" + "+recupere_nom_buse(tab_combinaisons_OK[i][2])+" + "+recupere_nom_buse(tab_combinaisons_OK[i][3]));
                    map.put("imgsimulation",String.valueOf(R.drawable.logomenu5));
                    listItem.add(map);
                }
            }


            // The tapped position is used directly as the row index into tab_combinaisons_OK.
            // Positions 0 to 6 each have a case, and a position with no case does nothing.
            ListViewResultat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                    // The seven cases differ only in the row index they read. Each builds the same
                    // set of keys for SimulationActivity.
                    switch (position){
                        case 0:
                            Bundle objetbundle0= new Bundle();
                            // Sent as a String, not an int, so the receiver has to read it with
                            // getString rather than getInt.
                            objetbundle0.putString("nombrebuse",nombrebuse.toString());
                            // All four columns are sent whatever the nozzle count, giving the
                            // receiver the raw coefficients under KA to KD.
                            objetbundle0.putString("KA",tab_combinaisons_OK[0][0]);
                            objetbundle0.putString("KB",tab_combinaisons_OK[0][1]);
                            objetbundle0.putString("KC",tab_combinaisons_OK[0][2]);
                            objetbundle0.putString("KD",tab_combinaisons_OK[0][3]);
                            // The display name for each coefficient is worked out here, with the
                            // same lookup used for the list label, so the receiver gets both the
                            // coefficient and its colour name.
                            objetbundle0.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[0][0]));
                            objetbundle0.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[0][1]));
                            objetbundle0.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[0][2]));
                            objetbundle0.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[0][3]));
                            // The ranges read in onCreate are forwarded unchanged, so the
                            // simulation works within the same bounds the search used.
                            objetbundle0.putString("Vmin",Vmin);
                            objetbundle0.putString("Vmax",Vmax);
                            objetbundle0.putString("Volmin",Volmin);
                            objetbundle0.putString("Volmax",Volmax);
                            objetbundle0.putString("Pmin",Pmin);
                            objetbundle0.putString("Pmax",Pmax);
                            objetbundle0.putString("Modulation",Modulation);

                            // The bundle is attached with putExtras, which copies its entries into
                            // the Intent's own extras.
                            Intent intent0 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent0.putExtras(objetbundle0);
                            startActivity(intent0);

                            break;
                        // Same payload as case 0, built from row 1.
                        case 1:
                            Bundle objetbundle1= new Bundle();
                            objetbundle1.putString("nombrebuse",nombrebuse.toString());
                            objetbundle1.putString("KA",tab_combinaisons_OK[1][0]);
                            objetbundle1.putString("KB",tab_combinaisons_OK[1][1]);
                            objetbundle1.putString("KC",tab_combinaisons_OK[1][2]);
                            objetbundle1.putString("KD",tab_combinaisons_OK[1][3]);
                            objetbundle1.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[1][0]));
                            objetbundle1.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[1][1]));
                            objetbundle1.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[1][2]));
                            objetbundle1.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[1][3]));
                            objetbundle1.putString("Vmin",Vmin);
                            objetbundle1.putString("Vmax",Vmax);
                            objetbundle1.putString("Volmin",Volmin);
                            objetbundle1.putString("Volmax",Volmax);
                            objetbundle1.putString("Pmin",Pmin);
                            objetbundle1.putString("Pmax",Pmax);
                            objetbundle1.putString("Modulation",Modulation);

                            Intent intent1 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent1.putExtras(objetbundle1);
                            startActivity(intent1);
                            break;
                        case 2:
                            Bundle objetbundle2= new Bundle();
                            objetbundle2.putString("nombrebuse",nombrebuse.toString());
                            objetbundle2.putString("KA",tab_combinaisons_OK[2][0]);
                            objetbundle2.putString("KB",tab_combinaisons_OK[2][1]);
                            objetbundle2.putString("KC",tab_combinaisons_OK[2][2]);
                            objetbundle2.putString("KD",tab_combinaisons_OK[2][3]);
                            objetbundle2.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[2][0]));
                            objetbundle2.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[2][1]));
                            objetbundle2.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[2][2]));
                            objetbundle2.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[2][3]));
                            objetbundle2.putString("Vmin",Vmin);
                            objetbundle2.putString("Vmax",Vmax);
                            objetbundle2.putString("Volmin",Volmin);
                            objetbundle2.putString("Volmax",Volmax);
                            objetbundle2.putString("Pmin",Pmin);
                            objetbundle2.putString("Pmax",Pmax);
                            objetbundle2.putString("Modulation",Modulation);

                            Intent intent2 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent2.putExtras(objetbundle2);
                            startActivity(intent2);
                            break;
                        case 3 :
                            Bundle objetbundle3= new Bundle();
                            objetbundle3.putString("nombrebuse",nombrebuse.toString());
                            objetbundle3.putString("KA",tab_combinaisons_OK[3][0]);
                            objetbundle3.putString("KB",tab_combinaisons_OK[3][1]);
                            objetbundle3.putString("KC",tab_combinaisons_OK[3][2]);
                            objetbundle3.putString("KD",tab_combinaisons_OK[3][3]);
                            objetbundle3.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[3][0]));
                            objetbundle3.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[3][1]));
                            objetbundle3.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[3][2]));
                            objetbundle3.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[3][3]));
                            objetbundle3.putString("Vmin",Vmin);
                            objetbundle3.putString("Vmax",Vmax);
                            objetbundle3.putString("Volmin",Volmin);
                            objetbundle3.putString("Volmax",Volmax);
                            objetbundle3.putString("Pmin",Pmin);
                            objetbundle3.putString("Pmax",Pmax);
                            objetbundle3.putString("Modulation",Modulation);

                            Intent intent3 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent3.putExtras(objetbundle3);
                            startActivity(intent3);
                            break;
                        case 4:
                            Bundle objetbundle4= new Bundle();
                            objetbundle4.putString("nombrebuse",nombrebuse.toString());
                            objetbundle4.putString("KA",tab_combinaisons_OK[4][0]);
                            objetbundle4.putString("KB",tab_combinaisons_OK[4][1]);
                            objetbundle4.putString("KC",tab_combinaisons_OK[4][2]);
                            objetbundle4.putString("KD",tab_combinaisons_OK[4][3]);
                            objetbundle4.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[4][0]));
                            objetbundle4.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[4][1]));
                            objetbundle4.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[4][2]));
                            objetbundle4.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[4][3]));
                            objetbundle4.putString("Vmin",Vmin);
                            objetbundle4.putString("Vmax",Vmax);
                            objetbundle4.putString("Volmin",Volmin);
                            objetbundle4.putString("Volmax",Volmax);
                            objetbundle4.putString("Pmin",Pmin);
                            objetbundle4.putString("Pmax",Pmax);
                            objetbundle4.putString("Modulation",Modulation);

                            Intent intent4 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent4.putExtras(objetbundle4);
                            startActivity(intent4);
                            break;
                        case 5:
                            Bundle objetbundle5= new Bundle();
                            objetbundle5.putString("nombrebuse",nombrebuse.toString());
                            objetbundle5.putString("KA",tab_combinaisons_OK[5][0]);
                            objetbundle5.putString("KB",tab_combinaisons_OK[5][1]);
                            objetbundle5.putString("KC",tab_combinaisons_OK[5][2]);
                            objetbundle5.putString("KD",tab_combinaisons_OK[5][3]);
                            objetbundle5.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[5][0]));
                            objetbundle5.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[5][1]));
                            objetbundle5.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[5][2]));
                            objetbundle5.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[5][3]));
                            objetbundle5.putString("Vmin",Vmin);
                            objetbundle5.putString("Vmax",Vmax);
                            objetbundle5.putString("Volmin",Volmin);
                            objetbundle5.putString("Volmax",Volmax);
                            objetbundle5.putString("Pmin",Pmin);
                            objetbundle5.putString("Pmax",Pmax);
                            objetbundle5.putString("Modulation",Modulation);

                            Intent intent5 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent5.putExtras(objetbundle5);
                            startActivity(intent5);
                            break;
                        case 6:
                            Bundle objetbundle6= new Bundle();
                            objetbundle6.putString("nombrebuse",nombrebuse.toString());
                            objetbundle6.putString("KA",tab_combinaisons_OK[6][0]);
                            objetbundle6.putString("KB",tab_combinaisons_OK[6][1]);
                            objetbundle6.putString("KC",tab_combinaisons_OK[6][2]);
                            objetbundle6.putString("KD",tab_combinaisons_OK[6][3]);
                            objetbundle6.putString("nom_KA",recupere_nom_buse(tab_combinaisons_OK[6][0]));
                            objetbundle6.putString("nom_KB",recupere_nom_buse(tab_combinaisons_OK[6][1]));
                            objetbundle6.putString("nom_KC",recupere_nom_buse(tab_combinaisons_OK[6][2]));
                            objetbundle6.putString("nom_KD",recupere_nom_buse(tab_combinaisons_OK[6][3]));
                            objetbundle6.putString("Vmin",Vmin);
                            objetbundle6.putString("Vmax",Vmax);
                            objetbundle6.putString("Volmin",Volmin);
                            objetbundle6.putString("Volmax",Volmax);
                            objetbundle6.putString("Pmin",Pmin);
                            objetbundle6.putString("Pmax",Pmax);
                            objetbundle6.putString("Modulation",Modulation);

                            Intent intent6 = new Intent(AffichageResultatActivity.this, SimulationActivity.class);
                            intent6.putExtras(objetbundle6);
                            startActivity(intent6);
                            break;
                    }
                }
            });

        }

    /** Extrait les informations des buses*/
    public String infos_buse (String indicebuse, String categorie){


        // Every call rebuilds the twelve colour names from string resources. recupere_nom_buse
        // calls this up to thirteen times per lookup.
        Resources res = getResources(); //on récupere ce qui est dans res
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

        // indicebuse must parse as an integer between 0 and 11. parseInt throws
        // NumberFormatException for other text, and an index outside that range throws
        // ArrayIndexOutOfBoundsException on the lookups below.
        int indice = Integer.parseInt(indicebuse);

        // Nom + coefficient + image
        String[][] information = {{rose,"0.17",String.valueOf(R.drawable.buse075)},
                {orange,"0.23",String.valueOf(R.drawable.buse01)},
                {vert,"0.35",String.valueOf(R.drawable.buse015)},
                {jaune,"0.46",String.valueOf(R.drawable.buse02)},
                {lilas,"0.57",String.valueOf(R.drawable.buse025)},
                {bleu,"0.68",String.valueOf(R.drawable.buse03)},
                {rouge,"0.91",String.valueOf(R.drawable.buse04)},
                {marron,"1.15",String.valueOf(R.drawable.buse05)},
                {gris,"1.38",String.valueOf(R.drawable.buse06)},
                {blanc,"1.85",String.valueOf(R.drawable.buse08)},
                {bleuclair,"2.31",String.valueOf(R.drawable.buse10)},
                {vertclair,"3.46",String.valueOf(R.drawable.buse15)}};

        // Columns are 0 for the colour name, 1 for the coefficient as text and 2 for the nozzle
        // drawable id as text, so every category returns a String.
        String retour;
        // Category names are compared exactly and are case-sensitive.
        if (categorie.equals("couleur")) {

            retour = information[indice][0];
        }
        else if (categorie.equals("coefficient")){
            retour = information[indice][1];
        }
        else if (categorie.equals("image")){
            retour = information[indice][2];
        }
        else {
            // Any other category gives the literal "error" instead of throwing, so callers must
            // check for it themselves.
            retour = "error";
        }
        return retour;
    }//fin de la fonction



    /**
     * Turns a coefficient string back into a colour name. The coefficient must not be null,
     * because equals is called on it. Matching is exact text comparison, so "0.460" does not match
     * "0.46".
     */
    public String recupere_nom_buse( String coefficient){
        // indice de la buse dont le coefficient correspond, 0 par défaut

        String indice = "0";

        // Scans all twelve entries without stopping early. Since the table's coefficients are all
        // different, at most one entry can match.
        for (int i =0; i<12;i++){
            // Example: "0.46" matches index 3, so indice becomes "3" and the method returns the
            // jaune string resource.
            if(coefficient.equals(infos_buse(Integer.toString(i),"coefficient"))){
                indice = Integer.toString(i);
            }
        }
        // When nothing matched, indice is still "0", so an unknown coefficient such as "0.50" is
        // named with the rose string resource instead of failing.
        return infos_buse(indice,"couleur");


    }

}
