/*
 * Opens the simulation screen with two nozzles and fixed speed, pressure and volume limits. It
 * then reads the chart's private dataset field through reflection and checks the speed range
 * computed for each nozzle combination.
 */
package hae.optispray;

import static hae.optispray.Ecrans.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hae.optispray.activities.SimulationActivity;

@RunWith(RobolectricTestRunner.class)
public class SimulationActivityTest {

    private static XYMultipleSeriesDataset graphique(String modulation, String ka) throws Exception {
        Intent intent = new Intent();
        String[][] extras = { { "nombrebuse", "2" }, { "KA", ka }, { "KB", "0.5" }, { "nom_KA", "Rose" },
                { "nom_KB", "Vert" }, { "Volmin", "200" }, { "Volmax", "400" }, { "Vmin", "5" }, { "Vmax", "20" },
                { "Pmin", "1" }, { "Pmax", "4" }, { "Modulation", modulation } };
        for (String[] extra : extras) {
            intent.putExtra(extra[0], extra[1]);
        }
        SimulationActivity ecran = ouvre(SimulationActivity.class, intent);
        // The chart is expected as the first child of chart_container, and the reflection below
        // depends on the field being named dataset.
        GraphicalView vue = (GraphicalView) ((LinearLayout) ecran.findViewById(R.id.chart_container)).getChildAt(0);
        Field dataset = GraphicalView.class.getDeclaredField("dataset");
        dataset.setAccessible(true);
        return (XYMultipleSeriesDataset) dataset.get(vue);
    }

    /** The n-th range (from 1) of the series, as its start and end speeds. */
    private static double[] plage(XYSeries serie, int n) {
        // Each range is a pair of points at category n, so points 2n-2 and 2n-1 hold its start and
        // end; the assert checks the category first.
        assertEquals(n, serie.getX(2 * n - 2), 0);
        return new double[] { serie.getY(2 * n - 2), serie.getY(2 * n - 1) };
    }

    @Test
    public void eachCombinationGetsItsSpeedRangeLargestSumFirst() throws Exception {
        XYSeries volmin = graphique("Off", "1").getSeriesAt(0);
        // Three combinations give six points: both nozzles (K 1.5), KA alone (1) and KB alone
        // (0.5). For K 1.5: 1.5 x 1200 x 1 / 200 = 9 at 1 bar and 18 at 4 bar.
        assertEquals(6, volmin.getItemCount());
        // K x 1200 x sqrt(P) / 200 from 1 to 4 bar: K = 1.5, then 1, then 0.5.
        assertEquals(9, plage(volmin, 1)[0], 1e-6);
        assertEquals(18, plage(volmin, 1)[1], 1e-6);
        assertEquals(6, plage(volmin, 2)[0], 1e-6);
        assertEquals(12, plage(volmin, 2)[1], 1e-6);
        assertEquals(3, plage(volmin, 3)[0], 1e-6);

        XYMultipleSeriesDataset module = graphique("On", "1");
        assertEquals(2, module.getSeriesCount());
        // With modulation on, series 1 uses Volmax 400: 1 x 1200 x 2 / 400 = 6 at 4 bar.
        assertEquals(6, plage(module.getSeriesAt(1), 2)[1], 1e-6); // at 400 l/ha

        // Coefficients are rounded to three decimals: 1.0004 counts as 1.
        assertEquals(12, plage(graphique("Off", "1.0004").getSeriesAt(0), 2)[1], 1e-6);
    }
}
