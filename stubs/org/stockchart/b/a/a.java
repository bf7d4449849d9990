// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.b.a;

/** Base type of a series point. */
public abstract class a {
}
