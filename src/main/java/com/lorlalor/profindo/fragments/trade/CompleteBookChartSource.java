package com.lorlalor.profindo.fragments.trade;

import org.stockchart.b.b_2;

/**
 * Chart data source that serves the fragment's series entries as candles.
 */
class CompleteBookChartSource implements b_2 {

    final FragmentCompleteBook fragment;
    private final org.stockchart.b.a.d candle;

    CompleteBookChartSource(FragmentCompleteBook fragment) {
        this.fragment = fragment;
        candle = new org.stockchart.b.a.d();
    }

    @Override
    public int a() {
        return fragment.chartSeries.length;
    }

    @Override
    public org.stockchart.b.a.a a(int index) {
        // The one candle object is refilled and returned on every call, so a caller must read it
        // before asking for the next index.
        org.stockchart.c.n series = fragment.chartSeries[index];
        candle.a(series.b, series.c, series.d, series.e);
        return candle;
    }
}
