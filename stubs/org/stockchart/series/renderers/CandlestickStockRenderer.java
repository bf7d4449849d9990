// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.series.renderers;

/** Candlestick renderer set on a series. */
public class CandlestickStockRenderer {
}
