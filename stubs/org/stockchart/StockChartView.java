// Stand-in for the StockChart library (org.stockchart), written from its callers in this project
// (fragments/information/FragmentCharts, fragments/trade/FragmentCompleteBook and
// FragmentDerivatifBook): it keeps the areas and series the code hands it and draws nothing.
package org.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.stockchart.core.Area;
import org.stockchart.series.Series;

/** Chart view: holds chart areas, each holding series. */
public class StockChartView extends View {

	private final List<Area> areas = new ArrayList<Area>();

	public StockChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a new chart area and returns it. */
	public Area addArea() {
		Area area = new Area();
		areas.add(area);
		return area;
	}

	/** Adds a new series to the given area and returns it. */
	public Series addSeries(Area area) {
		Series series = new Series();
		area.getSeries().add(series);
		return series;
	}

	public List<Area> getAreas() {
		return areas;
	}
}
