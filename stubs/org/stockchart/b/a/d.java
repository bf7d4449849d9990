// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.b.a;

/** Stock (OHLC) point. */
public class d extends a {

	private double open;

	private double high;

	private double low;

	private double close;

	public void a(double open, double high, double low, double close) {
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
	}

	public double getOpen() {
		return open;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getClose() {
		return close;
	}
}
