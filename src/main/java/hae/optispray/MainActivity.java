package hae.optispray;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import hae.optispray.activities.MenuAutomatiqueActivity;
import hae.optispray.activities.MenuManuelActivity;

/**
 * Start screen: each button opens the manual or automatic menu, and this screen stays underneath
 * so Back returns to the choice.
 */
public class MainActivity extends Activity {

    private Button buttonmanu;
    private Button buttonauto;
    protected static final int CHOIX_PARAMETRE_REQUEST = 0; // pour classer les requetes d'intent
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById: the buttons are looked up in this layout, and a missing id
        // would return null and fail when the listener is set.
        setContentView(R.layout.activity_main);
        buttonmanu = findViewById(R.id.buttonmanu);//instanciation du bouton dessinée dans le xml
        buttonauto = findViewById(R.id.buttonauto);
        buttonmanu.setOnClickListener(new Button.OnClickListener(){//déclenche lorsque l'on clique le bouton
            public void onClick(View v) {//déclenche lorsque l'on clique le bouton
            	
            	Intent intent = new Intent(MainActivity.this, MenuManuelActivity.class);// crée un intent et le lance
                
                startActivity(intent);

            }
        });
        buttonauto.setOnClickListener(new Button.OnClickListener() {//déclenche lorsque l'on clique le bouton
            public void onClick(View v) {
            	
                Intent intent = new Intent(MainActivity.this, MenuAutomatiqueActivity.class);
                
                startActivity(intent);

            }
        });
    }
}
