/* Stand-in for the AChartEngine chart library, which no registry reached here serves: ranges by category, the n-th range added being category n. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class RangeCategorySeries {

    private final String title;
    private final List<double[]> ranges = new ArrayList<double[]>();

    public RangeCategorySeries(String title) {
        this.title = title;
    }

    public void add(double minValue, double maxValue) {
        ranges.add(new double[] { minValue, maxValue });
    }

    /** Each range becomes two points at its category: (n, min) then (n, max). */
    public XYSeries toXYSeries() {
        XYSeries series = new XYSeries(title);
        for (int n = 1; n <= ranges.size(); n++) {
            series.add(n, ranges.get(n - 1)[0]);
            series.add(n, ranges.get(n - 1)[1]);
        }
        return series;
    }
}
