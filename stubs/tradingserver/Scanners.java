/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the SCANNER screens (the eight sum ...sc requests).
 *
 * Each scanner checks every stock's days (its history records, oldest first, then today from its
 * stock record) against the request's parameters and answers the stocks it selects as
 * CODE#prev#high#low#open#last#frequency#volume#value rows, the way the screens' data tasks read them.
 */
package tradingserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Scanners {

	static final int OPEN = 0, HIGH = 1, LOW = 2, CLOSE = 3, VOLUME = 4;

	/** Whether a stock's days (each {open, high, low, close, volume}; the last is today) pass a scanner with parameters p. */
	interface Rule {
		boolean selects(String[] p, List<double[]> days);
	}

	static void install(TradingServer server) {
		// high|term|price: today's open (1), high (2), low (3) or close (other) above the highest (below the lowest) of the last term days
		scan(server, "bhlsc", (p, d) -> {
			int term = Integer.parseInt(p[1]), f = p[2].equals("1") ? OPEN : p[2].equals("2") ? HIGH : p[2].equals("3") ? LOW : CLOSE;
			double today = d.get(d.size() - 1)[f], max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
			for (double[] day : d.subList(d.size() - 1 - term, d.size() - 1)) {
				max = Math.max(max, day[f]);
				min = Math.min(min, day[f]);
			}
			return Boolean.parseBoolean(p[0]) ? today > max : today < min;
		});
		// golden|short|long: the short average of closes crossed above (death: below) the long one between yesterday and today
		scan(server, "gdcsc", (p, d) -> {
			int s = Integer.parseInt(p[1]), l = Integer.parseInt(p[2]), n = d.size();
			double yesterday = average(d, n - 1, s, CLOSE) - average(d, n - 1, l, CLOSE), today = average(d, n, s, CLOSE) - average(d, n, l, CLOSE);
			return Boolean.parseBoolean(p[0]) ? yesterday <= 0 && today > 0 : yesterday >= 0 && today < 0;
		});
		// percent: today's volume at least that many percent above yesterday's
		scan(server, "srvsc", (p, d) -> d.get(d.size() - 1)[VOLUME] * 100 >= d.get(d.size() - 2)[VOLUME] * (100 + Integer.parseInt(p[0])));
		// up|percent: today opened above (below) yesterday's close, by at least that many percent
		scan(server, "ggudsc", (p, d) -> {
			double open = d.get(d.size() - 1)[OPEN], prev = d.get(d.size() - 2)[CLOSE], gap = (open - prev) * 100 / prev;
			return Boolean.parseBoolean(p[0]) ? gap > 0 && gap >= Integer.parseInt(p[1]) : gap < 0 && -gap >= Integer.parseInt(p[1]);
		});
		// above|term: today's close above (below) the average close of the last term days
		scan(server, "pabsc", (p, d) -> {
			double last = d.get(d.size() - 1)[CLOSE], average = average(d, d.size(), Integer.parseInt(p[1]), CLOSE);
			return Boolean.parseBoolean(p[0]) ? last > average : last < average;
		});
		// high|term: disparity (close as a percent of the term days' average close) of 105 or more (95 or less)
		scan(server, "dissc", (p, d) -> {
			double disparity = d.get(d.size() - 1)[CLOSE] * 100 / average(d, d.size(), Integer.parseInt(p[1]), CLOSE);
			return Boolean.parseBoolean(p[0]) ? disparity >= 105 : disparity <= 95;
		});
		// high: today opened at the day's high (false: at its low)
		scan(server, "ohlsc", (p, d) -> {
			double[] today = d.get(d.size() - 1);
			return today[OPEN] == today[Boolean.parseBoolean(p[0]) ? HIGH : LOW];
		});
		// cloud|put: today's Ichimoku cloud (spans of 9, 26 and 52 days, drawn 26 days ahead) is rising (falling)
		// and the close is above (below) it
		scan(server, "ichsc", (p, d) -> {
			int end = d.size() - 26;
			double a = (middle(d, end, 9) + middle(d, end, 26)) / 2, b = middle(d, end, 52), last = d.get(d.size() - 1)[CLOSE];
			return (a > b) == Boolean.parseBoolean(p[0]) && (Boolean.parseBoolean(p[1]) ? last > Math.max(a, b) : last < Math.min(a, b));
		});
	}

	static void scan(TradingServer server, String type, Rule rule) {
		server.on("sum:" + type, (session, line) -> {
			String[] p = TradingServer.attr(line, "_data").split("\\|");
			StringBuilder rows = new StringBuilder();
			for (String[] stock : server.records("stock"))
				if (rule.selects(p, days(server, stock)))
					rows.append(TradingServer.join(Collections.singletonList(stock), "#", 0, 7, 9, 10, 8, 11, 14, 12, 13));
			session.send("<" + type + " _data='" + rows + "' />");
		});
	}

	/** A stock's days, oldest first, each {open, high, low, close, volume}: its history, then today. */
	static List<double[]> days(TradingServer server, String[] stock) {
		List<double[]> days = new ArrayList<double[]>();
		for (String[] h : server.records("history"))
			if (h[0].equals(stock[0])) days.add(numbers(h, 2, 3, 4, 5, 6));
		days.add(numbers(stock, 8, 9, 10, 11, 12));
		return days;
	}

	static double[] numbers(String[] record, int... fields) {
		double[] n = new double[fields.length];
		for (int i = 0; i < fields.length; i++) n[i] = Double.parseDouble(record[fields[i]]);
		return n;
	}

	/** The average of a field over the count days before index end. */
	static double average(List<double[]> days, int end, int count, int field) {
		double sum = 0;
		for (double[] day : days.subList(end - count, end)) sum += day[field];
		return sum / count;
	}

	/** The middle of the highest high and the lowest low of the count days before index end. */
	static double middle(List<double[]> days, int end, int count) {
		double high = Double.NEGATIVE_INFINITY, low = Double.POSITIVE_INFINITY;
		for (double[] day : days.subList(end - count, end)) {
			high = Math.max(high, day[HIGH]);
			low = Math.min(low, day[LOW]);
		}
		return (high + low) / 2;
	}
}
