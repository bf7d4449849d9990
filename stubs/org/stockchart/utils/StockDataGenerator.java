// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.utils;

/** The library's stock data generator: callers use only its Point record. */
public class StockDataGenerator {

	/** Candle record: open, high, low, close and volume. */
	public static class Point {

		public double o;

		public double h;

		public double l;

		public double c;

		public double v;
	}
}
