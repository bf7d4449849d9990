// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.series;

import org.stockchart.core.Axis;
import org.stockchart.series.points.AbstractPoint;
import org.stockchart.series.renderers.CandlestickStockRenderer;

/** Series: its renderer, name, value-axis side and the adapter that gives its points. */
public class Series {

	/** Gives a series' points: how many there are, and the point at an index. */
	public interface IPointAdapter {

		int getPointCount();

		AbstractPoint getPointAt(int index);
	}

	private CandlestickStockRenderer renderer;

	private String name;

	private Axis.Side yAxisSide;

	private IPointAdapter pointAdapter;

	public void setRenderer(CandlestickStockRenderer renderer) {
		this.renderer = renderer;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setYAxisSide(Axis.Side side) {
		this.yAxisSide = side;
	}

	public void setPointAdapter(IPointAdapter pointAdapter) {
		this.pointAdapter = pointAdapter;
	}

	public CandlestickStockRenderer getRenderer() {
		return renderer;
	}

	public String getName() {
		return name;
	}

	public Axis.Side getYAxisSide() {
		return yAxisSide;
	}

	public IPointAdapter getPointAdapter() {
		return pointAdapter;
	}

	/** Number of points the adapter reports, 0 without an adapter. */
	public int getPointCount() {
		return pointAdapter == null ? 0 : pointAdapter.getPointCount();
	}

	/** The adapter's point at index (adapters may reuse one object: read it before the next). */
	public AbstractPoint getPoint(int index) {
		return pointAdapter.getPointAt(index);
	}
}
