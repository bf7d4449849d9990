// Stand-in for the StockChart library (org.stockchart), written from its callers in this project.
package org.stockchart.b;

import org.stockchart.a.n;

/** Series: its renderer, name, value-axis side and the provider of its points. */
public class a_2 {

	private org.stockchart.b.b.b renderer;

	private String name;

	private n side;

	private b_2 provider;

	public void a(org.stockchart.b.b.b renderer) {
		this.renderer = renderer;
	}

	public void b(String name) {
		this.name = name;
	}

	public void a(n side) {
		this.side = side;
	}

	public void a(b_2 provider) {
		this.provider = provider;
	}

	public org.stockchart.b.b.b getRenderer() {
		return renderer;
	}

	public String getName() {
		return name;
	}

	public n getSide() {
		return side;
	}

	public b_2 getProvider() {
		return provider;
	}

	/** Number of points the provider reports, 0 without a provider. */
	public int getPointCount() {
		return provider == null ? 0 : provider.a();
	}

	/** The provider's point at index (providers may reuse one object: read it before the next). */
	public org.stockchart.b.a.a getPoint(int index) {
		return provider.a(index);
	}
}
