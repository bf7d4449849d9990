// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.core;

/** Axis of a chart area; callers use only its Side. */
public class Axis {

	/** Side of the chart area a series' value axis is drawn on (only the side callers use). */
	public enum Side {
		RIGHT
	}
}
