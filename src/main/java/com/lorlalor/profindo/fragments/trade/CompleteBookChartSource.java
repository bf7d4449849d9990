/*
 * Feeds fragment.chartSeries to the chart library as candle points. The point count is the full
 * array length, so blank slots are reported as points too.
 */
package com.lorlalor.profindo.fragments.trade;

import org.stockchart.series.Series;
import org.stockchart.series.points.AbstractPoint;
import org.stockchart.series.points.StockPoint;
import org.stockchart.utils.StockDataGenerator;

class CompleteBookChartSource implements Series.IPointAdapter {

    final FragmentCompleteBook fragment;
    /**
     * One StockPoint is reused for every index, so each getPointAt call overwrites the point that
     * the previous call returned.
     */
    private final StockPoint candle;

    CompleteBookChartSource(FragmentCompleteBook fragment) {
        this.fragment = fragment;
        candle = new StockPoint();
    }

    @Override
    public int getPointCount() {
        return fragment.chartSeries.length;
    }

    @Override
    public AbstractPoint getPointAt(int index) {
        StockDataGenerator.Point series = fragment.chartSeries[index];
        // Volume (v) is not passed to the candle.
        candle.setValues(series.o, series.h, series.l, series.c);
        return candle;
    }
}
