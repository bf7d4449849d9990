/*
 * Stand-in for the trading server, which can't be had here. It speaks the app's TCP text
 * protocol (one element a line; the client's DES-encrypted requests are decrypted here) and
 * answers from the data file beside it, market.txt. It also serves the index quote that the
 * login screen fetches over HTTP. Written from the app's own client code.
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
	private ServerSocket serverSocket;
	private HttpServer http;
	private volatile boolean running;

	public TradingServer(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] f = line.split(";", -1);
			records(f[0]).add(Arrays.copyOfRange(f, 1, f.length));
		}
	}

	public static void main(String[] args) throws Exception {
		new TradingServer(args.length > 0 ? args[0] : "stubs/tradingserver/market.txt").start();
		System.out.println("trading-server stand-in listening on " + PORT + " (quote HTTP on " + QUOTE_HTTP_PORT + ")");
	}

	public void start() throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(PORT));
		running = true;
		http = HttpServer.create(new InetSocketAddress(QUOTE_HTTP_PORT), 0);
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

	/** One client connection. */
	class Session extends Thread {
		final Socket socket;
		final Writer out;
		String user;
		final Set<String> infoCodes = ConcurrentHashMap.newKeySet();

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
			String type = attr(line, "_type");
			if (line.startsWith("<req ")) {
				request(type, line);
			} else if (line.startsWith("<reg ")) {
				register(type, attr(line, "_stock"), true);
			} else if (line.startsWith("<unreg ")) {
				register(type, attr(line, "_stock"), false);
			}
		}

		void request(String type, String line) {
			if ("login".equals(type)) {
				String[] d = attr(line, "_data").split("\\|");
				String[] u = find("user", 0, d[0]);
				if (u != null && d.length > 1 && u[1].equals(d[1])) {
					user = d[0];
					send("<login _data='true'/>");
				} else {
					send("<login _data='false|Invalid user ID or password.'/>");
				}
			} else if ("all".equals(type) && user != null) {
				send("<stock _data='" + TradingServer.join(records("stock"), ":", 0, 1, 2, 3, 4, 7, 11, 12, 13, 14, 5, 6) + "'/>");
				send("<broker _data='" + TradingServer.join(records("broker"), ":", 0, 1, 2) + "'/>");
				send("<sector _data='" + TradingServer.join(records("sector"), ":", 0, 1) + "'/>");
				send("<indices _data='" + TradingServer.join(records("index"), ":", 0) + "'/>");
				List<String[]> mine = new ArrayList<String[]>();
				for (String[] a : records("account")) if (a[0].equals(user)) mine.add(a);
				// The app skips the first record of this list.
				send("<account _data='" + user + "|" + TradingServer.join(mine, ":", 1, 2, 0, 4, 5, 3) + "'/>");
			}
		}

		void register(String type, String code, boolean on) {
			if ("in".equals(type)) {
				if (on) {
					infoCodes.add(code);
					sendInfo(code);
				} else {
					infoCodes.remove(code);
				}
			}
		}

		void sendInfo(String code) {
			String[] i = find("index", 0, code);
			if (i == null) return;
			send("<in _c='" + code + "' _p='" + i[1] + "' _l='" + i[5] + "' _o='" + i[2] + "' _hi='" + i[3]
					+ "' _lo='" + i[4] + "' _to='" + i[6] + "|" + i[8] + "|" + i[7] + "'/>");
		}
	}
}
