/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the MARKET INFO screens (quotes, order books, trade books, live trades, broker summaries).
 *
 * Everything is computed from market.txt: quotes from the stock records, order-book depth from the
 * stock's prices, trade book, live trades and broker summaries from today's trade records. A code
 * comes as CODE.RG (regular board) or CODE.RF (derivative board, for the stocks a derivatif record
 * marks); answers carry the code the app keys its listeners by: CODE, or CODE.RF.
 */
package tradingserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class MarketFeeds {

	/** Price levels on each side of an order book. */
	static final int DEPTH = 10;

	static void install(TradingServer server) {
		// A code the data file doesn't know gets no answer.
		server.on("reg:qt", (s, line) -> { if (stock(server, key(line)) != null) s.send(quote(server, key(line))); });
		server.on("reg:ob", (s, line) -> { if (stock(server, key(line)) != null) s.send(orderBook(server, "ob", key(line))); });
		server.on("reg:obc", (s, line) -> { if (stock(server, key(line)) != null) s.send(orderBook(server, "obc", key(line))); });
		server.on("reg:tb", (s, line) -> { if (stock(server, key(line)) != null) s.send(tradeBook(server, key(line))); });
		server.on("reg:bs", (s, line) -> s.send(brokerSummary(server, TradingServer.attr(line, "_stock"))));
		// Today's trades, in time order.
		server.on("reg:rt", (s, line) -> {
			for (String[] t : server.records("trade")) s.send(realtime(server, t));
		});
	}

	/** The <derivatifstock> list of req all: CODE:NAME of each stock a derivatif record marks. */
	static String derivatives(TradingServer server) {
		List<String[]> stocks = new ArrayList<String[]>();
		for (String[] d : server.records("derivatif")) stocks.add(server.find("stock", 0, d[0]));
		return TradingServer.join(stocks, ":", 0, 1);
	}

	/** The code as the app's listeners know it: the wire code less a regular-board suffix. */
	static String key(String line) {
		String code = TradingServer.attr(line, "_stock");
		return code.endsWith(".RG") ? code.substring(0, code.length() - 3) : code;
	}

	/** The stock record behind a code (CODE, or CODE.RF of a stock a derivatif record marks), or null. */
	static String[] stock(TradingServer server, String key) {
		String code = key.split("\\.")[0];
		if (key.endsWith(".RF") && server.find("derivatif", 0, code) == null) return null;
		return server.find("stock", 0, code);
	}

	/** Today's trade records of a stock. */
	static List<String[]> trades(TradingServer server, String key) {
		List<String[]> mine = new ArrayList<String[]>();
		for (String[] t : server.records("trade")) if (t[1].equals(key.split("\\.")[0])) mine.add(t);
		return mine;
	}

	/** <qt>: previous, last, open, high, low and frequency|volume|value of the stock record. */
	static String quote(TradingServer server, String key) {
		String[] st = stock(server, key);
		return "<qt _s='" + key + "' _p='" + st[7] + "' _l='" + st[11] + "' _op='" + st[8] + "' _hi='" + st[9] + "' _lo='" + st[10]
				+ "' _i='" + st[14] + "|" + st[12] + "|" + st[13] + "'/>";
	}

	/** The price step of the exchange at a price. */
	static long tick(double price) {
		return price < 200 ? 1 : price < 500 ? 2 : price < 2000 ? 5 : price < 5000 ? 10 : 25;
	}

	/**
	 * <ob>/<obc>: bids from the last price down and offers from one step above it, one price step
	 * apart; level i holds the day's lots / (i + 2) in the day's frequency / (10 (i + 2)) + 1
	 * orders. Levels are price|lots|0|orders (the app doesn't read the third field).
	 */
	static String orderBook(TradingServer server, String tag, String key) {
		String[] st = stock(server, key);
		long last = (long) Double.parseDouble(st[11]), lots = Long.parseLong(st[12]) / 100, freq = Long.parseLong(st[14]);
		StringBuilder sb = new StringBuilder("<" + tag + " _s='" + key + "' _p='" + st[7] + "'");
		long bid = last, offer = last + tick(last);
		for (int i = 0; i < DEPTH; i++) {
			long l = lots / (i + 2), n = freq / (10 * (i + 2)) + 1;
			sb.append(" _b" + i + "='" + bid + "|" + l + "|0|" + n + "'");
			sb.append(" _o" + i + "='" + offer + "|" + l + "|0|" + n + "'");
			bid -= tick(bid - 1);
			offer += tick(offer);
		}
		return sb + "/>";
	}

	/** <tb>: today's trades of the stock by price, highest first: price|shares|trades. */
	static String tradeBook(TradingServer server, String key) {
		TreeMap<Long, long[]> byPrice = new TreeMap<Long, long[]>();
		for (String[] t : trades(server, key)) {
			long[] v = byPrice.computeIfAbsent(Long.parseLong(t[2]), p -> new long[2]);
			v[0] += Long.parseLong(t[3]) * 100;
			v[1]++;
		}
		StringBuilder sb = new StringBuilder("<tb _s='" + key + "'");
		int i = 0;
		for (Long price : byPrice.descendingKeySet())
			sb.append(" _b" + i++ + "='" + price + "|" + byPrice.get(price)[0] + "|" + byPrice.get(price)[1] + "'");
		return sb + "/>";
	}

	/** <rt>: time|stock|price|lots|previous|buyer type|buyer|seller|seller type of one trade. */
	static String realtime(TradingServer server, String[] t) {
		return "<rt _s='" + t[0] + "|" + t[1] + "|" + t[2] + "|" + t[3] + "|" + server.find("stock", 0, t[1])[7] + "|"
				+ marker(server, t[4]) + "|" + t[4] + "|" + t[5] + "|" + marker(server, t[5]) + "'/>";
	}

	/** A broker's marker, F (foreign) or D (domestic). */
	static String marker(TradingServer server, String broker) {
		String[] b = server.find("broker", 0, broker);
		return b == null ? "D" : b[2];
	}

	/** <bs>: a broker's buying and selling today, each trades|lots|value. */
	static String brokerSummary(TradingServer server, String broker) {
		long[] buy = new long[3], sell = new long[3];
		for (String[] t : server.records("trade")) {
			if (t[4].equals(broker)) add(buy, t);
			if (t[5].equals(broker)) add(sell, t);
		}
		return "<bs _c='" + broker + "' _b='" + buy[0] + "|" + buy[1] + "|" + buy[2] + "' _s='" + sell[0] + "|" + sell[1] + "|" + sell[2] + "'/>";
	}

	/** Adds a trade to trades|lots|value totals. */
	static void add(long[] side, String[] t) {
		side[0]++;
		side[1] += Long.parseLong(t[3]);
		side[2] += Long.parseLong(t[3]) * 100 * Long.parseLong(t[2]);
	}
}
