/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the SUMMARY screens (sum sss, srs, bas, fas, hps);
 * Broker Ranking's per-broker <bs> stream is MarketFeeds' (reg bs, shared with Broker Quote).
 * Everything is computed from market.txt: today's trade records (a lot is 100 shares, value = price x lots x 100),
 * the broker markers (F = foreign), the stock records (today's summary) and the history records.
 */
package tradingserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SummaryReports {

	static final int LOT = 100;

	static void install(TradingServer server) {
		// <sum _type='sss' _data='STOCK|dd/MM/yyyy'/>: per broker, BROKER#buyLots#buyValue#sellLots#sellValue
		server.on("sum:sss", (s, line) -> {
			String[] d = TradingServer.attr(line, "_data").split("\\|");
			List<String[]> rows = new ArrayList<String[]>();
			if (isToday(d[1], d[1]))
				for (String[] b : server.records("broker")) {
					double[] t = totals(server, d[0], b[0], b[0]);
					if (t[0] + t[2] > 0) rows.add(new String[] { b[0], num(t[0]), num(t[1]), num(t[2]), num(t[3]) });
				}
			s.send("<sss _data='" + TradingServer.join(rows, "#", 0, 1, 2, 3, 4) + "'/>");
		});
		// <sum _type='srs' _data='dd/MM/yyyy'/>: today's stocks by value, CODE#prev#high#low#open#last#frequency#volume#value
		// (the screen shows [6] under Freq, [7] under Volume and [8] under Value)
		server.on("sum:srs", (s, line) -> {
			String date = TradingServer.attr(line, "_data");
			List<String[]> rows = new ArrayList<String[]>();
			if (isToday(date, date)) rows.addAll(server.records("stock"));
			rows.sort((a, b) -> Double.compare(Double.parseDouble(b[13]), Double.parseDouble(a[13])));
			s.send("<srs _data='" + TradingServer.join(rows, "#", 0, 7, 9, 10, 8, 11, 14, 12, 13) + "'/>");
		});
		// <sum _type='bas' _data='BROKER|from|to'/>: per stock the broker traded, STOCK#buyLots#buyAvg#buyValue#sellLots#sellAvg#sellValue
		server.on("sum:bas", (s, line) -> {
			String[] d = TradingServer.attr(line, "_data").split("\\|");
			List<String[]> rows = new ArrayList<String[]>();
			if (isToday(d[1], d[2]))
				for (String[] st : server.records("stock")) {
					String[] row = activity(st[0], totals(server, st[0], d[0], d[0]));
					if (row != null) rows.add(row);
				}
			s.send("<bas _data='" + TradingServer.join(rows, "#", 0, 1, 2, 3, 4, 5, 6) + "'/>");
		});
		// <sum _type='fas' _data='from|to'/>: per stock, what foreign brokers (marker F) bought and sold, as in bas
		server.on("sum:fas", (s, line) -> {
			String[] d = TradingServer.attr(line, "_data").split("\\|");
			List<String[]> rows = new ArrayList<String[]>();
			if (isToday(d[0], d[1]))
				for (String[] st : server.records("stock")) {
					String[] row = activity(st[0], totals(server, st[0], "F", "F"));
					if (row != null) rows.add(row);
				}
			s.send("<fas _data='" + TradingServer.join(rows, "#", 0, 1, 2, 3, 4, 5, 6) + "'/>");
		});
		// <sum _type='hps' _data='STOCK'/>: newest first, DATE#open#high#low#previous#close#volume#value#frequency;
		// today's row from the stock record, then the history records (each previous is the day before's close;
		// their value is taken as close x volume, and their frequency is not in the data, so 0)
		server.on("sum:hps", (s, line) -> {
			String code = TradingServer.attr(line, "_data");
			List<String[]> rows = new ArrayList<String[]>();
			String[] st = server.find("stock", 0, code);
			if (st != null)
				rows.add(new String[] { new SimpleDateFormat("yyyy-MM-dd").format(new Date()), st[8], st[9], st[10], st[7], st[11], st[12], st[13], st[14] });
			String prev = null;
			List<String[]> history = new ArrayList<String[]>();
			for (String[] h : server.records("history")) {
				if (!h[0].equals(code)) continue;
				if (prev != null)
					history.add(0, new String[] { h[1], h[2], h[3], h[4], prev, h[5], h[6],
							num(Double.parseDouble(h[5]) * Double.parseDouble(h[6])), "0" });
				prev = h[5];
			}
			rows.addAll(history);
			s.send("<hps _data='" + TradingServer.join(rows, "#", 0, 1, 2, 3, 4, 5, 6, 7, 8) + "'/>");
		});
	}

	/** Today's trades of a stock (null: all stocks): {buy lots, buy value, sell lots, sell value} of a buyer and a seller
	 *  broker code, or of all foreign brokers when given "F". */
	static double[] totals(TradingServer server, String stock, String buyer, String seller) {
		double[] t = new double[4];
		for (String[] tr : server.records("trade")) {
			if (stock != null && !tr[1].equals(stock)) continue;
			double lots = Double.parseDouble(tr[3]), value = Double.parseDouble(tr[2]) * lots * LOT;
			if (is(server, tr[4], buyer)) {
				t[0] += lots;
				t[1] += value;
			}
			if (is(server, tr[5], seller)) {
				t[2] += lots;
				t[3] += value;
			}
		}
		return t;
	}

	private static boolean is(TradingServer server, String broker, String who) {
		if (!"F".equals(who)) return broker.equals(who);
		String[] b = server.find("broker", 0, broker);
		return b != null && "F".equals(b[2]);
	}

	/** STOCK#buyLots#buyAvg#buyValue#sellLots#sellAvg#sellValue, or null when nothing was traded. */
	private static String[] activity(String stock, double[] t) {
		if (t[0] + t[2] == 0) return null;
		return new String[] { stock, num(t[0]), num(t[0] == 0 ? 0 : Math.round(t[1] / t[0] / LOT * 100) / 100.0), num(t[1]), num(t[2]),
				num(t[2] == 0 ? 0 : Math.round(t[3] / t[2] / LOT * 100) / 100.0), num(t[3]) };
	}

	private static String num(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	static String today() {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	}

	/** The trade records are today's: a dd/MM/yyyy range holds them if it holds today. */
	static boolean isToday(String from, String to) {
		String today = key(today());
		return key(from).compareTo(today) <= 0 && key(to).compareTo(today) >= 0;
	}

	private static String key(String ddMMyyyy) {
		String[] p = ddMMyyyy.split("/");
		return p[2] + p[1] + p[0];
	}
}
