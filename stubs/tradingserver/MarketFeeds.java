/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the MARKET INFO screens (quotes, order books, trade books, live trades, broker summaries).
 */
package tradingserver;

final class MarketFeeds {

	static void install(TradingServer server) {
	}
}
