// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.core;

import java.util.ArrayList;
import java.util.List;

import org.stockchart.series.Series;

/** Chart area: the series added to it by StockChartView.addSeries(area). */
public class Area {

	private final List<Series> series = new ArrayList<Series>();

	public List<Series> getSeries() {
		return series;
	}
}
