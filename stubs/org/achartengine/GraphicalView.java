/*
 * Stand-in for the AChartEngine chart library, which no registry reached here serves: a view that
 * draws a range bar chart. With the vertical orientation the categories run down the screen and
 * the values across it; otherwise the categories run across and the values up.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left, top, width, height;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.getMargins();
        float labelsSize = renderer.getLabelsTextSize();
        float titleSize = renderer.getChartTitleTextSize();
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        left = margins[1];
        top = margins[0] + titleSize * 2;
        width = getWidth() - margins[1] - margins[3];
        height = getHeight() - top - margins[2] - labelsSize * 2;

        paint.setColor(renderer.getXLabelsColor());
        paint.setTextSize(titleSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, margins[0] + titleSize, paint);

        boolean vertical = renderer.getOrientation() == XYMultipleSeriesRenderer.Orientation.VERTICAL;
        float barWidth = renderer.getBarWidth();
        paint.setStrokeWidth(barWidth);
        paint.setStrokeCap(Paint.Cap.BUTT);
        int count = dataset.getSeriesCount();
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(renderer.getSeriesRendererAt(s).getColor());
            // Side by side when there are several series, each shifted by one bar width.
            float shift = (s - (count - 1) / 2f) * barWidth;
            for (int i = 0; i + 1 < series.getItemCount(); i += 2) {
                float[] start = point(series.getX(i), series.getY(i));
                float[] end = point(series.getX(i + 1), series.getY(i + 1));
                int across = vertical ? 1 : 0;
                canvas.drawLine(start[0] + (1 - across) * shift, start[1] + across * shift,
                        end[0] + (1 - across) * shift, end[1] + across * shift, paint);
            }
        }

        paint.setTextSize(labelsSize);
        paint.setColor(renderer.getXLabelsColor());
        paint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float[] at = point(label.getKey(), renderer.getYAxisMin());
            // Above its bars when the categories run down the plot, under the plot otherwise.
            canvas.drawText(label.getValue(), at[0], vertical ? at[1] - barWidth * count / 2f - 4 : at[1] + labelsSize + 4, paint);
        }
        paint.setColor(renderer.getAxesColor());
        paint.setTextAlign(Paint.Align.LEFT);
        for (Map.Entry<Double, String> label : renderer.getYTextLabels().entrySet()) {
            // Under the plot when the values run across it, inside its left edge otherwise.
            float[] at = point(vertical ? renderer.getXAxisMax() : renderer.getXAxisMin(), label.getKey());
            canvas.drawText(label.getValue(), at[0] + (vertical ? 0 : 4), at[1] + (vertical ? labelsSize + 4 : 0), paint);
        }
    }

    /** Screen position of a category and a value, within the renderer's axis bounds. */
    private float[] point(double category, double value) {
        float c = (float) ((category - renderer.getXAxisMin()) / (renderer.getXAxisMax() - renderer.getXAxisMin()));
        float v = (float) ((value - renderer.getYAxisMin()) / (renderer.getYAxisMax() - renderer.getYAxisMin()));
        if (renderer.getOrientation() == XYMultipleSeriesRenderer.Orientation.VERTICAL) {
            return new float[] { left + v * width, top + c * height };
        }
        return new float[] { left + c * width, top + height - v * height };
    }
}
