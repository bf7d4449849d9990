/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the trading screens (trading login, passwords, PIN, portfolio, orders, trades).
 */
package tradingserver;

final class Trading {

	static void install(TradingServer server) {
	}
}
