// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.b;

/** Provider of a series' points: how many there are, and the point at an index. */
public interface b_2 {

	int a();

	org.stockchart.b.a.a a(int index);
}
