package com.lorlalor.profindo.market;

/**
 * One listed stock as sent in the <stock> packet; MarketData.addStock fills every field.
 */
public class Stock {
	public String code = null;
	public String name = null;
	public String board = null;
	public String market = null;
	public String type = null;
	/**
	 * Numbers start at 0 and strings at null, so a Stock read before filling has no code and zero
	 * prices.
	 */
	public double previousPrice = 0;
	public double lastPrice = 0;
	public long volume = 0;
	public long value = 0;
	public long frequency = 0;
	public String sectorCode = null;
	public double par = 0;

	public Stock() {

	}
}
