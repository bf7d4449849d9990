package com.lorlalor.profindo.fragments.information;

import org.stockchart.b.b_2;
import org.stockchart.c.n;

/**
 * Exposes the fragment's candle array to the chart, one point at a time.
 */
class ChartDataSource implements b_2
{
	final FragmentCharts charts;

	private final org.stockchart.b.a.d chartData;

	ChartDataSource(FragmentCharts charts)
	{
		this.charts = charts;
		// A single data object is reused for every index, so callers must copy values before
		// asking for the next one.
		chartData = new org.stockchart.b.a.d();
	}

	@Override
	public int a()
	{
		// The reported count must not exceed the length of charts.candles, or the lookup below
		// goes out of bounds.
		return Math.min(charts.pointCount, charts.candleCount);
	}

	@Override
	public org.stockchart.b.a.a a(int idx)
	{
		n candle = charts.candles[idx];
		
		chartData.a(candle.b, candle.c, candle.d, candle.e);
		return chartData;
	}
}
