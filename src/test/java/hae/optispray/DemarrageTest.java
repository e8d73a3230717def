package hae.optispray;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and saves its first screen to target/demarrage.png. Run by
 * the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemarrageTest {

    @Test
    public void demarre() throws Exception {
        Intent lanceur = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("hae.optispray", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, lanceur).setup().get();
        View ecran = activity.getWindow().getDecorView();
        Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
        ecran.draw(new Canvas(image));
        try (FileOutputStream sortie = new FileOutputStream("target/demarrage.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
    }
}
