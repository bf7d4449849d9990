/*
 * Part of the trading-server stand-in (see TradingServer): the requests of the trading screens (trading login, passwords, PIN, portfolio, orders, trades).
 *
 * Starts from the data file's user, account, holding, stock and order records and keeps what the
 * requests change in memory: orders and their status, the trades of matched orders, holdings and
 * cash, PINs and passwords. An order matches at once, at the stock's last price, when a buy is at
 * or above it or a sell at or below it; otherwise it stays open until amended or withdrawn.
 */
package tradingserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Trading {

	/** One order; side '1' buy, '2' sell; status '0' open, '2' matched, '4' withdrawn, '5' amended. */
	static final class Order {
		String account, number, time, stock, board, expiry;
		char side, status;
		int price, lots, donePrice;
	}

	final TradingServer server;
	final List<Order> orders = new ArrayList<Order>();
	final Map<String, Double> cash = new ConcurrentHashMap<String, Double>();
	/** Holdings by account: stock code to {lots, average price}. */
	final Map<String, Map<String, double[]>> holdings = new ConcurrentHashMap<String, Map<String, double[]>>();
	/** Sessions that passed the trading login. */
	final Set<TradingServer.Session> trading = ConcurrentHashMap.newKeySet();
	int nextNumber = 1;

	Trading(TradingServer server) {
		this.server = server;
		for (String[] a : server.records("account")) {
			cash.put(a[1], Double.parseDouble(a[6]));
			holdings.put(a[1], new LinkedHashMap<String, double[]>());
		}
		for (String[] h : server.records("holding"))
			holdings.get(h[0]).put(h[1], new double[] { Integer.parseInt(h[2]), Double.parseDouble(h[3]) });
		for (String[] r : server.records("order")) {
			Order o = new Order();
			o.account = r[0];
			o.number = r[1];
			o.time = r[2];
			o.side = r[3].charAt(0);
			o.stock = r[4];
			o.board = r[5];
			o.expiry = "0";
			o.price = o.donePrice = Integer.parseInt(r[6]);
			o.lots = Integer.parseInt(r[7]);
			o.status = r[8].charAt(0);
			orders.add(o);
			nextNumber = Math.max(nextNumber, Integer.parseInt(o.number) + 1);
		}
	}

	static void install(TradingServer server) {
		Trading t = new Trading(server);
		server.on("req:logintrading", t::loginTrading);
		server.on("req:logouttrading", (s, line) -> {
			t.trading.remove(s);
			s.send("<logouttrading _data='Logout Trading OK'/>");
		});
		server.on("req:changepassword", (s, line) -> t.change(s, line, 1, "changepassword", "Password"));
		server.on("req:changepin", (s, line) -> t.change(s, line, 2, "changepin", "PIN"));
		server.on("req:portfolio", t::portfolio);
		server.on("req:order", t::order);
		server.on("req:searchorder", t::searchOrder);
		server.on("req:tradelist", t::tradeList);
	}

	static String attr(String line, String name) {
		return TradingServer.attr(line, name);
	}

	/** An attribute of the order element nested in _data, written with double quotes. */
	static String inner(String order, String name) {
		Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(order);
		return m.find() ? m.group(1) : null;
	}

	void loginTrading(TradingServer.Session s, String line) {
		String[] u = server.find("user", 0, s.user);
		if (u[2].equals(attr(line, "_data"))) {
			trading.add(s);
			s.send("<logintrading _data='Login Trading OK'/>");
		} else {
			s.send("<logintrading _data='Invalid PIN.'/>");
		}
	}

	/** Changes the password (field 1 of the user record) or the PIN (field 2): _data='OLD|NEW'. */
	void change(TradingServer.Session s, String line, int field, String tag, String what) {
		String[] d = attr(line, "_data").split("\\|", -1);
		String[] u = server.find("user", 0, s.user);
		if (!u[field].equals(d[0])) {
			s.send("<" + tag + " _data='Wrong old " + what + ".'/>");
		} else {
			u[field] = d[1];
			s.send("<" + tag + " _data='" + what + " changed.'/>");
		}
	}

	String[] account(TradingServer.Session s, String acc) {
		for (String[] a : server.accounts(s.user)) if (a[1].equals(acc)) return a;
		return null;
	}

	double last(String stock) {
		return Double.parseDouble(server.find("stock", 0, stock)[11]);
	}

	/** Cash still free for buying: cash less the open buy orders with their fee. */
	synchronized double tradingLimit(String[] account) {
		double limit = cash.get(account[1]);
		for (Order o : orders)
			if (o.account.equals(account[1]) && o.side == '1' && o.status == '0')
				limit -= o.price * o.lots * 100.0 * (1 + Double.parseDouble(account[4]));
		return limit;
	}

	/** Shares of a stock not yet offered by an open sell order. */
	synchronized double sellable(String acc, String stock) {
		double[] h = holdings.get(acc).get(stock);
		double shares = h == null ? 0 : h[0] * 100;
		for (Order o : orders)
			if (o.account.equals(acc) && o.stock.equals(stock) && o.side == '2' && o.status == '0') shares -= o.lots * 100;
		return shares;
	}

	/** R0 = ACC:cash:trading limit:open buy value:equity:nett done, R1 = ACC:name, then ACC:CODE:AVG:SHARES:LOTS:LAST:SELLABLE. */
	synchronized void portfolio(TradingServer.Session s, String line) {
		String[] a = account(s, attr(line, "_data"));
		if (a == null) return;
		double money = cash.get(a[1]), limit = tradingLimit(a), stockValue = 0, done = 0;
		StringBuilder rows = new StringBuilder();
		for (Map.Entry<String, double[]> h : holdings.get(a[1]).entrySet()) {
			double shares = h.getValue()[0] * 100, last = last(h.getKey());
			stockValue += shares * last;
			rows.append(a[1]).append(':').append(h.getKey()).append(':').append(h.getValue()[1]).append(':').append(shares)
					.append(':').append(h.getValue()[0]).append(':').append(last).append(':').append(sellable(a[1], h.getKey())).append('|');
		}
		for (Order o : orders)
			if (o.account.equals(a[1]) && o.status == '2') done += (o.side == '1' ? 1 : -1) * o.donePrice * o.lots * 100.0;
		s.send("<portfolio _data='" + a[1] + ":" + money + ":" + limit + ":" + (money - limit) + ":" + (money + stockValue) + ":" + done
				+ "|" + a[1] + ":" + a[2] + "|" + rows + "'/>");
	}

	/** Buy, sell, amend and withdraw: _data='<buy  _acc="..." ... />'; answered <buy _status='N'/> etc. */
	synchronized void order(TradingServer.Session s, String line) {
		String data = attr(line, "_data").trim();
		String kind = data.substring(1, data.indexOf(' '));
		int status;
		if (!trading.contains(s)) status = 4;
		else if (kind.equals("buy") || kind.equals("sell")) status = place(s, kind.equals("buy") ? '1' : '2', inner(data, "_acc"),
				inner(data, "_stock"), inner(data, "_board"), inner(data, "_expiry"), inner(data, "_price"), inner(data, "_volume"));
		else if (kind.equals("amend") || kind.equals("withdraw")) status = change(s, kind, inner(data, "_orderno"), inner(data, "_price"), inner(data, "_volume"));
		else return;
		s.send("<" + kind + " _status='" + status + "'/>");
	}

	/** Checks and keeps a new order; the app's status codes (0 sent, 2 over limit, 3 short sell, 7 no account, 8 volume, 9 price, 12 stock). */
	int place(TradingServer.Session s, char side, String acc, String stock, String board, String expiry, String price, String volume) {
		String[] a = account(s, acc);
		if (a == null) return 7;
		if (stock == null || server.find("stock", 0, stock) == null) return 12;
		int p = number(price), v = number(volume);
		if (p <= 0) return 9;
		if (v <= 0) return 8;
		if (side == '1' && p * v * 100.0 * (1 + Double.parseDouble(a[4])) > tradingLimit(a)) return 2;
		if (side == '2' && v * 100.0 > sellable(acc, stock)) return 3;
		Order o = new Order();
		o.account = acc;
		o.number = String.valueOf(nextNumber++);
		o.time = new SimpleDateFormat("HH:mm:ss").format(new Date());
		o.side = side;
		o.stock = stock;
		o.board = board;
		o.expiry = expiry;
		o.price = p;
		o.lots = v;
		o.status = '0';
		orders.add(o);
		match(o, a);
		return 0;
	}

	/** Amend replaces an open order by a new one at the new price and volume (the old one shows amended); withdraw cancels it. */
	int change(TradingServer.Session s, String kind, String number, String price, String volume) {
		Order o = null;
		for (Order x : orders) if (x.number.equals(number)) o = x;
		if (o == null || o.status != '0' || account(s, o.account) == null) return 1;
		if (kind.equals("withdraw")) {
			o.status = '4';
			return 0;
		}
		o.status = '5';
		int status = place(s, o.side, o.account, o.stock, o.board, o.expiry, price, volume);
		if (status != 0) o.status = '0';
		return status;
	}

	static int number(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Matches an order at the last price if it reaches it: holdings and cash change, and the trade is kept. */
	void match(Order o, String[] a) {
		int last = (int) last(o.stock);
		if (o.side == '1' ? o.price >= last : o.price <= last) {
			o.status = '2';
			o.donePrice = last;
			Map<String, double[]> mine = holdings.get(o.account);
			double[] h = mine.get(o.stock);
			double value = last * o.lots * 100.0;
			if (o.side == '1') {
				if (h == null) mine.put(o.stock, h = new double[2]);
				h[1] = (h[0] * h[1] + o.lots * (double) last) / (h[0] + o.lots);
				h[0] += o.lots;
				cash.put(o.account, cash.get(o.account) - value * (1 + Double.parseDouble(a[4])));
			} else {
				h[0] -= o.lots;
				if (h[0] == 0) mine.remove(o.stock);
				cash.put(o.account, cash.get(o.account) + value * (1 - Double.parseDouble(a[5])));
			}
		}
	}

	/** _data='account#=#ACC|status#=#*|': rows ACC#TIME#DATE#BOARD#SIDE#STOCK#PRICE#DONE#LEFT#STATUS#EXPIRY#NUMBER#...#LOTS. */
	synchronized void searchOrder(TradingServer.Session s, String line) {
		String acc = null, status = "*";
		for (String f : attr(line, "_data").split("\\|")) {
			String[] kv = f.split("#=#");
			if (kv[0].equals("account")) acc = kv[1];
			if (kv[0].equals("status") && kv.length > 1) status = kv[1];
		}
		StringBuilder rows = new StringBuilder();
		if (account(s, acc) != null) {
			String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (Order o : orders) {
				if (!o.account.equals(acc) || !(status.equals("*") || status.indexOf(o.status) >= 0)) continue;
				int done = o.status == '2' ? o.lots : 0;
				rows.append(String.join("#", o.account, o.time, date, o.board, String.valueOf(o.side), o.stock, String.valueOf(o.price),
						String.valueOf(done), String.valueOf(o.lots - done), String.valueOf(o.status), o.expiry, o.number, "", "", "", "",
						String.valueOf(o.lots))).append('|');
			}
		}
		s.send("<searchorder _data='" + rows + "'/>");
	}

	/** _data='ACC': rows ACC#TRADE#TIME#ORDER#BOARD#SIDE#STOCK#PRICE#LOTS, one for each matched order. */
	synchronized void tradeList(TradingServer.Session s, String line) {
		String acc = attr(line, "_data");
		StringBuilder rows = new StringBuilder();
		if (account(s, acc) != null)
			for (Order o : orders)
				if (o.account.equals(acc) && o.status == '2')
					rows.append(String.join("#", o.account, "T" + o.number, o.time, o.number, o.board, String.valueOf(o.side), o.stock,
							String.valueOf(o.donePrice), String.valueOf(o.lots))).append('|');
		s.send("<tradelist _data='" + rows + "'/>");
	}
}
