package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.market.PacketUtils;

import org.stockchart.utils.StockDataGenerator;

/**
 * Runnable that fills book.chartSeries from the pipe-separated _data list and then redraws the
 * chart.
 */
class ChartDataLoader
implements Runnable
{
  private final String data;
  final FragmentDerivatifBook book;
  ChartDataLoader( FragmentDerivatifBook book, String data)
  {
    this.book = book;
    this.data = data;
  }
  @Override
  public void run()
  {
    String[] entries = PacketUtils.extractQuoted(data, " _data=").split("\\|");
    try
    {
      int count = 100;
      int index = 0;
      // newest entries first, at most the last 100
      for (int i = entries.length - 1; i >= Math.max(0, entries.length - count); i--) {
        // Entries shorter than three characters are skipped without using a slot, so index counts
        // only parsed entries.
        if (entries[i].length() >= 3)
        {
          // Each entry needs at least six comma fields; a shorter or non-numeric one is skipped
          // like a short entry.
          try
          {
            String[] split = entries[i].split(",");
            String timestamp = split[0];
            double open = Double.parseDouble(split[1]);
            double high = Double.parseDouble(split[2]);
            double low = Double.parseDouble(split[3]);
            double close = Double.parseDouble(split[4]);
            double value = Double.parseDouble(split[5]);
            book.chartSeries[index].o = open;
            book.chartSeries[index].h = high;
            book.chartSeries[index].l = low;
            book.chartSeries[index].c = close;
            book.chartSeries[index].v = value;
            index++;
          }
          catch (Exception e) {}
        }
      }
      // slots left from a longer history are blanked
      while (index < book.chartSeries.length) book.chartSeries[index++] = new StockDataGenerator.Point();
    }
    catch (Exception e) {}
    book.chart.invalidate();
  }
}
