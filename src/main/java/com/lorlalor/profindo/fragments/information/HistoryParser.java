package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.market.PacketUtils;

/**
 * Parses history rows and copies them into the candle array, newest row first.
 */
class HistoryParser implements Runnable
{
	final FragmentCharts charts;

	private final String data;

	HistoryParser(FragmentCharts charts, String data) {
		this.charts = charts;
		this.data = data;
	}

	@Override
	public void run()
	{
		String table = PacketUtils.extractQuoted(data, " _data=");
		// Rows are separated by "|" and columns by ",".
		String rows[] = table.split("\\|");

		int counter = 0;
		try {
			// Walk backwards from the newest row over at most 600 rows, stopping at the first row
			for (int idx = rows.length - 1; idx >= Math.max(0, rows.length - 600); idx--) {
				// Rows shorter than three characters, and rows with a missing or non-numeric column,
				// are skipped and take no slot.
				if (rows[idx].length() >= 3) {
					try {
						String cols[] = rows[idx].split(",");

						String date = cols[0];
						double open = Double.parseDouble(cols[1]);
						double high = Double.parseDouble(cols[2]);
						double low = Double.parseDouble(cols[3]);
						double close = Double.parseDouble(cols[4]);
						double volume = Double.parseDouble(cols[5]);

						charts.candles[counter].o = open;
						charts.candles[counter].h = high;
						charts.candles[counter].l = low;
						charts.candles[counter].c = close;
						charts.candles[counter].v = volume;
						counter++;
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		charts.candleCount = counter;

		// The chart is redrawn even when parsing failed part way.
		charts.chart.invalidate();
		charts.hideProgress();
	}
}
