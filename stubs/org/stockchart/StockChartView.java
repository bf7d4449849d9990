// Stand-in for the StockChart library (org.stockchart), written from its callers in this project
// (fragments/information/FragmentCharts, fragments/trade/FragmentCompleteBook and
// FragmentDerivatifBook): it keeps the areas and series the code hands it and draws nothing.
package org.stockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.stockchart.a.g;
import org.stockchart.b.a_2;

/** Chart view: holds chart areas, each holding series. */
public class StockChartView extends View {

	private final List<g> areas = new ArrayList<g>();

	public StockChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a new chart area and returns it. */
	public g c() {
		g area = new g();
		areas.add(area);
		return area;
	}

	/** Adds a new series to the given area and returns it. */
	public a_2 a(g area) {
		a_2 series = new a_2();
		area.getSeries().add(series);
		return series;
	}

	public List<g> getAreas() {
		return areas;
	}
}
