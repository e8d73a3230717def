/*
 * Stand-in for the AChartEngine chart library, which no registry reached here serves. GraphicalView
 * draws the title, the axis bounds, the background, the series colours, the bar width, the margins,
 * the orientation and the text labels set here; the other settings are kept and not drawn.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
    private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
    private final Map<Double, String> yTextLabels = new LinkedHashMap<Double, String>();
    private String chartTitle = "", xTitle = "", yTitle = "";
    private float chartTitleTextSize = 15, labelsTextSize = 10, axisTitleTextSize, legendTextSize, barWidth = 10;
    private int[] margins = { 20, 30, 10, 20 };
    private Orientation orientation = Orientation.HORIZONTAL;
    /**
     * Unset axis bounds stay 0 to 1 in this stub and GraphicalView scales to them, unlike
     * AChartEngine, which fits unset bounds to the series data.
     */
    private double xAxisMin, xAxisMax = 1, yAxisMin, yAxisMax = 1, barSpacing;
    private double[] panLimits;
    private int xLabelsColor = 0xFFEAEAEA, backgroundColor, gridColor, axesColor = 0xFFBBBBBB, xLabels;
    private boolean applyBackgroundColor, antialiasing, inScroll, panXEnabled, panYEnabled, showGrid, showGridX,
            showGridY, showAxes = true, zoomButtonsVisible;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) { seriesRenderers.add(renderer); }
    public SimpleSeriesRenderer getSeriesRendererAt(int index) { return seriesRenderers.get(index); }

    public void setChartTitle(String title) { chartTitle = title; }
    public String getChartTitle() { return chartTitle; }
    public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
    public float getChartTitleTextSize() { return chartTitleTextSize; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setMargins(int[] margins) { this.margins = margins; }
    /** Top, left, bottom and right, in pixels. */
    public int[] getMargins() { return margins; }
    public void setOrientation(Orientation orientation) { this.orientation = orientation; }
    public Orientation getOrientation() { return orientation; }
    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }

    public void setXAxisMin(double min) { xAxisMin = min; }
    public double getXAxisMin() { return xAxisMin; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public double getXAxisMax() { return xAxisMax; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public double getYAxisMin() { return yAxisMin; }
    public void setYAxisMax(double max) { yAxisMax = max; }
    public double getYAxisMax() { return yAxisMax; }

    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public Map<Double, String> getXTextLabels() { return xTextLabels; }
    public void addYTextLabel(double y, String text) { yTextLabels.put(y, text); }
    public Map<Double, String> getYTextLabels() { return yTextLabels; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    public int getXLabelsColor() { return xLabelsColor; }
    public void setAxesColor(int color) { axesColor = color; }
    /** The Y text labels are drawn in this colour. */
    public int getAxesColor() { return axesColor; }

    public void setBackgroundColor(int color) { backgroundColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }

    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
    public void setBarSpacing(double spacing) { barSpacing = spacing; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setAntialiasing(boolean antialiasing) { this.antialiasing = antialiasing; }
    public void setInScroll(boolean inScroll) { this.inScroll = inScroll; }
    public void setPanEnabled(boolean enabledX, boolean enabledY) { panXEnabled = enabledX; panYEnabled = enabledY; }
    public void setPanLimits(double[] panLimits) { this.panLimits = panLimits; }
    public void setShowGrid(boolean showGrid) { this.showGrid = showGrid; }
    public void setShowGridX(boolean showGrid) { showGridX = showGrid; }
    public void setShowGridY(boolean showGrid) { showGridY = showGrid; }
    public void setGridColor(int color) { gridColor = color; }
    public void setShowAxes(boolean showAxes) { this.showAxes = showAxes; }
    public void setZoomButtonsVisible(boolean visible) { zoomButtonsVisible = visible; }
    public void setXLabels(int xLabels) { this.xLabels = xLabels; }
}
