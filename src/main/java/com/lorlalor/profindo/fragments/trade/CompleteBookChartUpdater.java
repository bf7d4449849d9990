package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.market.PacketUtils;

import org.stockchart.utils.StockDataGenerator;

/**
 * Runnable that copies the newest 100 entries of the "_data" field into the chart series and
 * redraws.
 */
class CompleteBookChartUpdater implements Runnable {

    final FragmentCompleteBook fragment;
    private final String data;

    CompleteBookChartUpdater(FragmentCompleteBook fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {

        // A missing field makes the split throw outside the try, ending run before the redraw.
        String __data = PacketUtils.extractQuoted(data, " _data=");

        String[] x = __data.split("\\|");

        try {

            // Walks the last 100 entries from the newest backwards into the series.
            int index = 0;
            // With fewer than 100 entries the walk stops at the first one, and the slots left from
            // a longer history are blanked below.
            for (int i = x.length - 1; i >= Math.max(0, x.length - 100); i--) {
                // Entries shorter than 3 characters, or with a missing or non-numeric field, are
                // skipped without using a slot; date is read but unused.
                if (x[i].length() >= 3) {
                    try {
                        String[] temp = x[i].split(",");

                        String date = temp[0];
                        double open = Double.parseDouble(temp[1]);
                        double high = Double.parseDouble(temp[2]);
                        double low = Double.parseDouble(temp[3]);
                        double close = Double.parseDouble(temp[4]);
                        double volume = Double.parseDouble(temp[5]);

                        fragment.chartSeries[index].o = open;
                        fragment.chartSeries[index].h = high;
                        fragment.chartSeries[index].l = low;
                        fragment.chartSeries[index].c = close;
                        fragment.chartSeries[index].v = volume;
                        index++;
                    } catch (Exception e) {
                    }
                }
            }
            while (index < fragment.chartSeries.length) fragment.chartSeries[index++] = new StockDataGenerator.Point();

        } catch (Exception e) {
        }

        fragment.chart.invalidate();
    }
}
