/*
 * Stand-in for the trading server, which can't be had here. It speaks the app's TCP text
 * protocol (one element a line; the client's DES-encrypted requests are decrypted here) and
 * answers from the data file beside it, market.txt. It also serves the index quote that the
 * login screen fetches over HTTP. Written from the app's own client code.
 *
 * Each group of screens adds its own requests through on(key, handler) (MarketFeeds,
 * SummaryReports, Scanners, Trading). The address it listens on is the system property
 * tradingserver.address (default 127.0.0.1), where stubs/hosts points the app's host names.
 *
 * Start alone: java -cp target/classes tradingserver.TradingServer [data file]
 */
package tradingserver;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class TradingServer {

	public static final int PORT = 9000;
	public static final int QUOTE_HTTP_PORT = 80;
	static final long PING_MS = 3000;

	/** Records of the data file by kind, in file order; each record is its fields after the kind. */
	final Map<String, List<String[]>> data = new LinkedHashMap<String, List<String[]>>();
	final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	/** Handlers by element and type, e.g. "req:all", "reg:in", "sum:sss". */
	final Map<String, Handler> handlers = new HashMap<String, Handler>();
	final String address = System.getProperty("tradingserver.address", "127.0.0.1");
	private ServerSocket serverSocket;
	private HttpServer http;
	private volatile boolean running;

	public TradingServer(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] f = line.split(";", -1);
			records(f[0]).add(Arrays.copyOfRange(f, 1, f.length));
		}
		on("req:login", this::login);
		on("req:all", this::all);
		on("reg:in", (s, line) -> s.sendInfo(attr(line, "_stock")));
		on("req:loadchart", this::loadChart);
		MarketFeeds.install(this);
		SummaryReports.install(this);
		Scanners.install(this);
		Trading.install(this);
	}

	/** Answers one request line of a session. */
	public interface Handler {
		void handle(Session session, String line) throws Exception;
	}

	public void on(String key, Handler handler) {
		handlers.put(key, handler);
	}

	public static void main(String[] args) throws Exception {
		new TradingServer(args.length > 0 ? args[0] : "stubs/tradingserver/market.txt").start();
		System.out.println("trading-server stand-in listening on " + PORT + " (quote HTTP on " + QUOTE_HTTP_PORT + ")");
	}

	public void start() throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(address, PORT));
		running = true;
		http = HttpServer.create(new InetSocketAddress(address, QUOTE_HTTP_PORT), 0);
		http.createContext("/", exchange -> {
			byte[] body = quoteXml().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		http.start();
		Thread acceptor = new Thread(() -> {
			while (running) {
				try {
					Session s = new Session(serverSocket.accept());
					sessions.add(s);
					s.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "stand-in-acceptor");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public void stop() throws IOException {
		running = false;
		serverSocket.close();
		http.stop(0);
		for (Session s : sessions) s.close();
	}

	List<String[]> records(String kind) {
		List<String[]> list = data.get(kind);
		if (list == null) data.put(kind, list = new CopyOnWriteArrayList<String[]>());
		return list;
	}

	/** The first record of a kind whose field at index is value, or null. */
	String[] find(String kind, int index, String value) {
		for (String[] r : records(kind)) if (r[index].equals(value)) return r;
		return null;
	}

	/** Joins records, each of the given fields separated by sep, into one '|' list. */
	static String join(List<String[]> records, String sep, int... fields) {
		StringBuilder sb = new StringBuilder();
		for (String[] r : records) {
			for (int i = 0; i < fields.length; i++) {
				if (i > 0) sb.append(sep);
				sb.append(fields[i] < 0 ? "" : r[fields[i]]);
			}
			sb.append('|');
		}
		return sb.toString();
	}

	/** The index-quote page the login screen reads, from COMPOSITE's record. */
	String quoteXml() {
		String[] c = find("index", 0, "COMPOSITE");
		double prev = Double.parseDouble(c[1]), last = Double.parseDouble(c[5]);
		return "<?xml version=\"1.0\"?>\n<list>\n<resource classname=\"Quote\">\n"
				+ "<field name=\"price\">" + last + "</field>\n"
				+ "<field name=\"change\">" + (last - prev) + "</field>\n"
				+ "<field name=\"chg_percent\">" + ((last - prev) * 100 / prev) + "</field>\n"
				+ "</resource>\n</list>\n";
	}

	/** Reads a ' _name='value'' attribute the way the app writes it. */
	static String attr(String line, String name) {
		int i = line.indexOf(" " + name + "='");
		if (i < 0) return null;
		int from = i + name.length() + 3;
		return line.substring(from, line.indexOf('\'', from));
	}

	/** Undoes the client's DES encryption: signed hex of the cipher bytes. */
	static String decrypt(String hex) throws Exception {
		byte[] b = new BigInteger(hex, 16).toByteArray();
		int len = (b.length + 7) / 8 * 8;
		byte[] cipher = new byte[len];
		Arrays.fill(cipher, 0, len - b.length, b[0] < 0 ? (byte) 0xFF : 0);
		System.arraycopy(b, 0, cipher, len - b.length, b.length);
		Cipher des = Cipher.getInstance("DES");
		des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("CHANGEME".getBytes())));
		return new String(des.doFinal(cipher));
	}

	void login(Session s, String line) {
		String[] d = attr(line, "_data").split("\\|", -1);
		String[] u = find("user", 0, d[0]);
		if (u != null && d.length > 1 && u[1].equals(d[1])) {
			// A user is logged in at one place only: an earlier session of the same user is told.
			for (Session other : sessions) {
				if (other != s && d[0].equals(other.user)) {
					other.user = null;
					other.send("<forcelogout />");
				}
			}
			s.user = d[0];
			s.send("<login _data='true'/>");
		} else {
			s.send("<login _data='false|Invalid user ID or password.'/>");
		}
	}

	void all(Session s, String line) {
		s.send("<stock _data='" + join(records("stock"), ":", 0, 1, 2, 3, 4, 7, 11, 12, 13, 14, 5, 6) + "'/>");
		s.send("<broker _data='" + join(records("broker"), ":", 0, 1, 2) + "'/>");
		s.send("<sector _data='" + join(records("sector"), ":", 0, 1) + "'/>");
		s.send("<indices _data='" + join(records("index"), ":", 0) + "'/>");
		s.send("<derivatifstock _data='" + MarketFeeds.derivatives(this) + "'/>");
		// The app skips the first record of this list.
		s.send("<account _data='" + s.user + "|" + join(accounts(s.user), ":", 1, 2, 0, 4, 5, 3) + "'/>");
	}

	List<String[]> accounts(String user) {
		List<String[]> mine = new ArrayList<String[]>();
		for (String[] a : records("account")) if (a[0].equals(user)) mine.add(a);
		return mine;
	}

	/** A stock's daily prices, oldest first: date,open,high,low,close,volume rows. */
	void loadChart(Session s, String line) {
		String code = attr(line, "_data").split("\\.")[0]; // a derivative CODE.RF has its stock's prices
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] h : records("history")) if (h[0].equals(code)) rows.add(h);
		s.send("<loadchart _data='" + join(rows, ",", 1, 2, 3, 4, 5, 6) + "'/>");
	}

	/** One client connection. */
	public class Session extends Thread {
		final Socket socket;
		final Writer out;
		String user;
		final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<String, Set<String>>();

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			setDaemon(true);
		}

		synchronized void send(String line) {
			try {
				out.write(line + "\n");
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			sessions.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		@Override
		public void run() {
			Thread pinger = new Thread(() -> {
				while (!socket.isClosed()) {
					send("<ping _data='" + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "'/>");
					try {
						Thread.sleep(PING_MS);
					} catch (InterruptedException e) {
						return;
					}
				}
			});
			pinger.setDaemon(true);
			pinger.start();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				String line;
				while ((line = in.readLine()) != null) {
					try {
						handle(line.trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				// client gone
			}
			close();
		}

		void handle(String line) throws Exception {
			if (line.startsWith("<encrypt ")) {
				handle(decrypt(attr(line, "_data")).trim());
				return;
			}
			int space = line.indexOf(' ');
			if (!line.startsWith("<") || space < 0) return;
			String tag = line.substring(1, space), type = attr(line, "_type");
			if (tag.equals("reg") || tag.equals("unreg")) {
				String code = attr(line, "_stock");
				Set<String> codes = subscribed(type);
				if (tag.equals("reg")) codes.add(code == null ? "" : code);
				else codes.remove(code == null ? "" : code);
			}
			Handler handler = handlers.get(tag + ":" + type);
			if (handler != null && (user != null || tag.equals("req") && "login".equals(type))) handler.handle(this, line);
		}

		/** The codes this session subscribed under a type ("in", "qt", ...; "" for a type without code). */
		Set<String> subscribed(String type) {
			Set<String> codes = subscriptions.get(type);
			if (codes == null) subscriptions.put(type, codes = ConcurrentHashMap.newKeySet());
			return codes;
		}

		/** Sends an index's <in> row; its volume, frequency and value go in _to. */
		void sendInfo(String code) {
			String[] i = find("index", 0, code);
			if (i == null) return;
			send("<in _c='" + code + "' _p='" + i[1] + "' _l='" + i[5] + "' _o='" + i[2] + "' _hi='" + i[3]
					+ "' _lo='" + i[4] + "' _to='" + i[6] + "|" + i[8] + "|" + i[7] + "'/>");
		}
	}
}
