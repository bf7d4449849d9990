/*
 * Plain holder for a category's code and display name, filled in by MarketData.addCategory.
 */
package com.lorlalor.profindo.market;

public class Category {
	public String code = null;
	public String name = null;

	public Category() {

	}
}
