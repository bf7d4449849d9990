/*
 * Adapts the candle data held by FragmentCharts into chart points: the point count is the smaller
 * of the fragment's pointCount and candleCount, and each index is read from its candles array.
 */
package com.lorlalor.profindo.fragments.information;

import org.stockchart.series.Series;
import org.stockchart.series.points.AbstractPoint;
import org.stockchart.series.points.StockPoint;
import org.stockchart.utils.StockDataGenerator;

class ChartDataSource implements Series.IPointAdapter
{
	final FragmentCharts charts;

	private final StockPoint chartData;

	ChartDataSource(FragmentCharts charts)
	{
		this.charts = charts;
		chartData = new StockPoint();
	}

	@Override
	public int getPointCount()
	{
		return Math.min(charts.pointCount, charts.candleCount);
	}

	@Override
	public AbstractPoint getPointAt(int idx)
	{
		StockDataGenerator.Point candle = charts.candles[idx];
		
		// One StockPoint is refilled and returned on every call, so a caller must copy its values
		// before asking for another index.
		chartData.setValues(candle.o, candle.h, candle.l, candle.c);
		return chartData;
	}
}
