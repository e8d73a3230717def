/* Stand-in for the AChartEngine chart library, which no registry reached here serves: only the bar type that SimulationActivity names. */
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        DEFAULT
    }
}
