package com.lorlalor.profindo.fragments.trade;

import org.stockchart.b.b_2;

/**
 * Chart data source that serves the derivative series entries as candles.
 */
class DerivatifChartSource implements b_2 {

    final FragmentDerivatifBook fragment;
    private final org.stockchart.b.a.d candle;

    DerivatifChartSource(FragmentDerivatifBook fragment) {
        this.fragment = fragment;
        candle = new org.stockchart.b.a.d();
    }

    @Override
    public int a() {
        return fragment.chartSeries.length;
    }

    @Override
    public org.stockchart.b.a.a a(int index) {
        // The one candle object is refilled on each call, so read it before the next call.
        org.stockchart.c.n series = fragment.chartSeries[index];
        candle.a(series.b, series.c, series.d, series.e);
        return candle;
    }
}
