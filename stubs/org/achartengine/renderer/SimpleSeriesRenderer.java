/* Stand-in for the AChartEngine chart library, which no registry reached here serves: a series' colour; the gradient is kept, not drawn. */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

    private int color;
    private boolean gradientEnabled;
    private double gradientStartValue, gradientStopValue;
    private int gradientStartColor, gradientStopColor;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setGradientEnabled(boolean enabled) {
        gradientEnabled = enabled;
    }

    public void setGradientStart(double start, int color) {
        gradientStartValue = start;
        gradientStartColor = color;
    }

    public void setGradientStop(double stop, int color) {
        gradientStopValue = stop;
        gradientStopColor = color;
    }
}
