// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.a;

/** Side of the chart area a series' value axis is drawn on (only the side callers use). */
public enum n {
	RIGHT
}
