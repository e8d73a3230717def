package hae.optispray.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import hae.optispray.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilleBuseActivity extends Activity {
	private ListView ListViewFamille;
	private String typebuse;
	private String typegoutte;
	
	String[][] nombuse = {
			{"HARDI ISO F-110"},
			{"HARDI ISO LD-110"},
			{"HARDI ISO MINIDRIFT"},
			{"HARDI ISO INJET"},
			{"HARDI ISO MD-DUO"},
			{"HARDI ISO F-80"},
			{"HARDI ISO 5-STREAM"}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_famillebuse);
		
		// activity_famillebuse must declare a ListView with this id, or setAdapter below throws on
		// null.
		ListViewFamille = findViewById(R.id.listviewfamille);
		
		// Starts empty and is filled only after the drop size is known.
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;
		
		//Infos
		Bundle objetbunble = this.getIntent().getExtras();
		// Only "typegoutte" is required. If it is absent, both values become "Error", which
		// matches no drop size; without "typebuse" no family is marked.
		if (objetbunble!= null && objetbunble.containsKey("typegoutte")) {
			typegoutte = getIntent().getStringExtra("typegoutte");
			// The two-argument getString returns "none" instead of null, so the equals calls below
			// cannot throw on a missing key.
			typebuse = objetbunble.getString("typebuse", "none");
		} else {
			typegoutte = "Error";
			typebuse = "Error";
		}
		
		if(typebuse.equals("f110")){
			nombuse = new String[][]{
					{"HARDI ISO F-110 "+'\u2588'			,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("ld110")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110 "+'\u2588'			,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("minidrift")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT "+'\u2588' 		,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("injet")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET "+'\u2588'			,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("duo")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO "+'\u2588'			,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("f80")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80 "+'\u2588'				,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}else if(typebuse.equals("5stream")){
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM "+'\u2588'			,String.valueOf(R.drawable.buse5stream)}
			};
		}else {
			// Any other typebuse, including "none" and "Error", gets the table with no label
			// marked.
			nombuse = new String[][]{
					{"HARDI ISO F-110"						,String.valueOf(R.drawable.busef110)},
					{"HARDI ISO LD-110"						,String.valueOf(R.drawable.buseld110)},
					{"HARDI ISO MINIDRIFT"					,String.valueOf(R.drawable.buseminidrift)},
					{"HARDI ISO INJET"						,String.valueOf(R.drawable.buseinjet)},
					{"HARDI ISO MD-DUO"						,String.valueOf(R.drawable.buseminidriftduo)},
					{"HARDI ISO F-80"						,String.valueOf(R.drawable.busef80)},
					{"HARDI ISO 5-STREAM"					,String.valueOf(R.drawable.buse5stream)}
			};
		}
	
		//SimpleAdapter est un adaptater qui permet d'inserer des elements composes de plusieurs vues.
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichagefamille,
				new String[] {"imgbuse", "typebuse"}, new int[] {R.id.imgbuse, R.id.typebuse});
		
		// The adapter keeps a reference to listItem, so rows appended below still appear;
		// SimpleAdapter turns the numeric string in imgbuse into a drawable id for the ImageView.
		ListViewFamille.setAdapter(mSchedule);
		
		
		//affichage des buses
		if(typegoutte.equals("Indifférente")){
			// Indices 0 to 6: all seven families.
			for (int i= 0; i<7; i++){
				map = new HashMap<String, String >();
				map.put("typebuse", nombuse[i][0]);
				map.put("imgbuse", nombuse[i][1]);
				listItem.add(map);
			}
		}else if(typegoutte.equals("Fine")){
			// Rows 0 and 1, F-110 and LD-110.
			for (int i= 0; i<2; i++){
				map = new HashMap<String, String >();
				map.put("typebuse", nombuse[i][0]);
				map.put("imgbuse", nombuse[i][1]);
				listItem.add(map);
			}
		}else if (typegoutte.equals("Moyenne")){
			// Same two rows as for Fine.
			for (int i= 0; i<2; i++){
				map = new HashMap<String, String >();
				map.put("typebuse", nombuse[i][0]);
				map.put("imgbuse", nombuse[i][1]);
				listItem.add(map);
			}
		}else if(typegoutte.equals("Grosse")){
			// Rows 2 to 4: MINIDRIFT, INJET and MD-DUO.
			for (int i= 2; i<5; i++){
				map = new HashMap<String, String >();
				map.put("typebuse", nombuse[i][0]);
				map.put("imgbuse", nombuse[i][1]);
				listItem.add(map);
			}
		}
		//Renvoi du choix par un clic
		ListViewFamille.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				//Recuperation de la list_item puis de son contenu (hashmap)
				HashMap<String, String> map = (HashMap<String, String>)ListViewFamille.getItemAtPosition(position);
				
				//Recuperation de la valeur contenue dans la clé "typebuse"
				String nom_typebuse = map.get("typebuse");
				
				// Codes follow table order, index plus one: LD-110 at row 1 gives 2, 5-STREAM at
				// row 6 gives 7; a label matching none of these gives 8.
				if(nom_typebuse.equals("HARDI ISO F-110")){
					setResult(1);
				}else if(nom_typebuse.equals("HARDI ISO LD-110")){
					setResult(2);
				}else if(nom_typebuse.equals("HARDI ISO MINIDRIFT")){
					setResult(3);
				}else if(nom_typebuse.equals("HARDI ISO INJET")){
					setResult(4);
				}else if(nom_typebuse.equals("HARDI ISO MD-DUO")){
					setResult(5);
				}else if(nom_typebuse.equals("HARDI ISO F-80")){
					setResult(6);
				}else if(nom_typebuse.equals("HARDI ISO 5-STREAM")){
					setResult(7);					
				}else{
					setResult(8);
				}
				
				// The code set above reaches the starting activity's onActivityResult once this
				// activity closes; no Intent data goes with it.
				finish();
			}
		});
	}
}
