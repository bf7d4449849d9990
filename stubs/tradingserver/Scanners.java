/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the SCANNER screens (the eight sum ...sc requests).
 */
package tradingserver;

final class Scanners {

	static void install(TradingServer server) {
	}
}
