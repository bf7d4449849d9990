// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.series.points;

/** Base type of a series point. */
public abstract class AbstractPoint {
}
