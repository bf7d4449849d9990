/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the SUMMARY screens (sum sss, srs, bas, fas, hps).
 */
package tradingserver;

final class SummaryReports {

	static void install(TradingServer server) {
	}
}
