// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.a;

import java.util.ArrayList;
import java.util.List;

import org.stockchart.b.a_2;

/** Chart area: the series added to it by StockChartView.a(area). */
public class g {

	private final List<a_2> series = new ArrayList<a_2>();

	public List<a_2> getSeries() {
		return series;
	}
}
