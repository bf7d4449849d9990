// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.b.b;

/** Candlestick renderer set on a series. */
public class b {
}
