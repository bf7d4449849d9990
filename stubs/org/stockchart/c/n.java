// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.c;

/** Candle record: open, high, low, close and volume. */
public class n {

	public double b;

	public double c;

	public double d;

	public double e;

	public double f;
}
