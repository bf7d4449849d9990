// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.series.points;

/** Stock (OHLC) point. */
public class StockPoint extends AbstractPoint {

	private double open;

	private double high;

	private double low;

	private double close;

	public void setValues(double open, double high, double low, double close) {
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
