/*
 * Process-wide store of reference and quote data: stocks, boards, brokers, categories, quotes,
 * account modes and messages. The add methods take split string rows and index them into maps
 * keyed by their first field. Lookup and color methods read those maps and turn any missing entry
 * or bad value into a default. The shared instance comes from getInstance, and a static ready flag
 * is read and written through isReady and setReady.
 */
package com.lorlalor.profindo.market;

import android.content.res.Resources;

import com.lorlalor.profindo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public class MarketData {

	public  static boolean       debugMode       = false;
	/**
	 * Static, so one value is shared by every MarketData object rather than held per instance.
	 */
	private static boolean       ready           = false;
	private static String        lastRequest     = null;
	private static String        lastResponse    = null;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	public  static MarketData    instance        = null;




	/**
	 * Market Data Constructor
	 */
	public MarketData() {

		// Every collection is created here, and the add and lookup methods depend on them being
		// non-null.
		stocks       = new TreeMap();
		boardMap     = new TreeMap();
		brokers      = new TreeMap();
		brokerList   = new ArrayList();
		categories   = new TreeMap();
		categoryList = new ArrayList();
		messages     = new ArrayList();
		quotes       = new HashMap();
		quotesByCode = new HashMap();
		sectorCodes  = new ArrayList();
		sectorNames  = new ArrayList();

	}




	/**
	 * Get Singleton Instance
	 */
	public static MarketData getInstance() {
		// Lazy creation: the first caller builds the object and later callers get that same
		// object.
		if (instance == null) instance = new MarketData();
		return instance;
	}




	/**
	 * The Stocks collections
	 */
	public TreeMap stocks = null;





	/**
	 * The boardMap collections
	 */
	public TreeMap boardMap = null;





	/**
	 * The Broker collections
	 */
	public TreeMap  brokers    = null;
	/**
	 * Holds "CODE - NAME" display lines in insertion order, next to the brokers map keyed by code.
	 */
	public ArrayList brokerList = null;
	public String    host        = "demo.trading.example";





	/**
	 * The Category collections
	 */
	public TreeMap  categories   = null;
	/**
	 * Holds "CODE - NAME" display lines in insertion order, next to the categories map.
	 */
	public ArrayList categoryList = null;




	/**
	 * The collection of messages
	 */
	public ArrayList messages = null;






	/**
	 * The quotes collections
	 */
	public HashMap quotes       = null;
	/**
	 * Filled with the same key (field 0) and the same object as quotes, so either map returns the
	 * same quote.
	 */
	public HashMap quotesByCode = null;






	/**
	 * Account type codes and their names
	 */
	public ArrayList sectorCodes = null;
	/**
	 * Index-aligned with sectorCodes: the entry at position i is the account type name for the
	 * code at position i.
	 */
	public ArrayList sectorNames = null;






	/**
	 * Get Color by Trade Status
	 */
	public int getStatusColor(Resources resources, char status) {
		// Only the lookups inside the try are guarded; if one of them throws, control falls to the
		// otherStatus lookup below, which runs outside the try, so a failure there reaches the
		// caller.
		try {

			// Order Open
			if (status == '0') {
				return resources.getColor(R.color.openStatus);
			}
			// Order Partial
			if (status == '1') {
				return resources.getColor(R.color.partialStatus);
			}
			// Order Match
			if (status == '2') {
				return resources.getColor(R.color.matchedStatus);
			}
			// Order Cancel
			if (status == '4') {
				return resources.getColor(R.color.withdrawStatus);
			}
			// Order Amend
			if (status == '5') {
				return resources.getColor(R.color.amendStatus);
			}
			// Status '6' uses the plain green price color and has no dedicated status color;
			// getStatusLabel shows it as "C".
			if (status == '6') {
				return resources.getColor(R.color.green);
			}
			// Order Ditolak
			if (status == '8') {
				return resources.getColor(R.color.rejectStatus);
			}
			// Order Sending
			if (status == 'S') {
				return resources.getColor(R.color.sendingStatus);
			}
			// 'R' and 'D' get the same color as the fallback, but getStatusLabel gives them "C"
			// instead of "-".
			if (status == 'R') {
				return resources.getColor(R.color.otherStatus);
			}
			if (status == 'D') {
				return resources.getColor(R.color.otherStatus);
			}

		} catch (Exception e) { }
		// Status Lainnya
		return resources.getColor(R.color.otherStatus);
	}






	/**
	 * Get Color by Current Price / Last Price
	 */
	public int getPriceColor(Resources resources, double lastPrice, double prevPrice) {
		// Example: last 105 against previous 100 gives green, 95 gives red, and 100 gives yellow;
		// NaN makes both tests false, so it also gives yellow.
		try {

			// Harga Naik - Hijau
			if (lastPrice > prevPrice) {
				return resources.getColor(R.color.green);
			}
			// Harga Turun - Merah
			if (lastPrice < prevPrice) {
				return resources.getColor(R.color.red);
			}

		} catch (Exception e) { }
		// Harga Tetap - Kuning
		return resources.getColor(R.color.yellow);
	}






	/**
	 * Get Color by Current Broker Type
	 */
	public int getBrokerColor(Resources resources, String code) {
		int type = 2;
		try {

			// An unknown code gives a null broker, and the exception is swallowed, so type stays 2
			// and the domestic color is used.
			Broker broker = (Broker) brokers.get(code);
			type = broker.type;

		} catch (Exception e) { }

		// Type 1 is foreign, 2 domestic, 3 underwriter; any other type falls back to the
		// domestic color.
		return
		type == 1 ?
					resources.getColor(R.color.foreignBroker) :
			type == 2 ?
					resources.getColor(R.color.domesticBroker) :
			type == 3 ?
					resources.getColor(R.color.underwriterBroker) :
					resources.getColor(R.color.domesticBroker);
	}






	/**
	 * Get Color by Current Sector Code
	 */
	public int getSectorColor(Resources resources, String stkcode) {
		// 'X' matches none of the cases below, so an unknown stock, a null sector code or a code
		// shorter than four characters gives the default foreground.
		char ch = 'X';
		try {

			Stock stock = (Stock) stocks.get(stkcode);
			// Only the fourth character decides the color; for example, a sector code whose index
			// 3 is '5' gives the consumer color.
			ch = stock.sectorCode.charAt(3);

		} catch (Exception e) { }

		return
		ch == '1' ?
					resources.getColor(R.color.agriSector) :
		ch == '2' ?
					resources.getColor(R.color.miningSector) :
		ch == '3' ?
					resources.getColor(R.color.basicIndSector) :
		ch == '4' ?
					resources.getColor(R.color.miscIndSector) :
		ch == '5' ?
					resources.getColor(R.color.consumerSector) :
		ch == '6' ?
					resources.getColor(R.color.propertySector) :
		ch == '7' ?
					resources.getColor(R.color.infrastrucSector) :
		ch == '8' ?
					resources.getColor(R.color.financeSector) :
		ch == '9' ?
					resources.getColor(R.color.tradeSector) :
					resources.getColor(R.color.defaultForeground);
	}






	/**
	 * Get Account Type Name
	 */
	public String getAccountTypeName(char accType) {
		// Any unlisted character falls back to "Reguler", the same name as 'C'.
		return
		accType == 'M' ? "Margin" :
		accType == 'N' ? "Net Limit" :
		accType == 'P' ? "Plafon" :
		accType == 'C' ? "Reguler" :
		accType == '2' ? "Reguler 2" :
		accType == '3' ? "Reguler 3" :
		accType == '4' ? "Reguler 4" :
		accType == 'I' ? "Institution" :
		accType == 'H' ? "House Acc" : "Reguler";
	}






	/**
	 * Get Order Message by Order Status
	 */
	public String getOrderMessage(int status) {
		// A status that no branch matches, such as -1 or 15, gives the generic failure text.
		return
		status == 0  ? "Order Sent." :
		status == 1  ? "Order Rejected." :
		status == 2  ? "Over Limit, Order Canceled." :
		status == 3  ? "Short Sell, Order Canceled." :
		status == 4  ? "Please Login Trading (Invalid PIN), Order Canceled." :
		status == 5  ? "Non Marginable Stock, Order Canceled." :
		status == 6  ? "Account Suspend, Order Canceled." :
		status == 7  ? "No Account, Order Canceled." :
		status == 8  ? "Invalid Volume, Order Canceled." :
		status == 9  ? "Invalid Price, Order Canceled." :
		status == 10 ? "Order Unavailable, Order Canceled." :
		status == 11 ? "Need Confirmation Order." :
		status == 12 ? "Invalid Stock, Order Canceled." :
		status == 13 ? "Buy Suspended, Order Canceled." :
		status == 14 ? "Sell Suspended, Order Canceled." :
		status == 14 ? "Non Short Sell Stock, Order Canceled." :
					   "Order Failed. Invalid Order.";
	}






	/**
	 * Get Trade Status Label
	 */
	public String getStatusLabel(char status) {
		// Order Open (O)
		if (status == '0') return "O";
		// Order Partial (P)
		if (status == '1') return "P";
		// Order Match (M)
		if (status == '2') return "M";
		// Order Cancel (C)
		if (status == '4') return "C";
		// Order Amend (A)
		if (status == '5') return "A";
		// '6', 'R' and 'D' all share the cancel label "C" with status '4'.
		if (status == '6') return "C";
		// Order Ditolak (R)
		if (status == '8') return "R";
		// Order Sending (S)
		if (status == 'S') return "S";
		if (status == 'R') return "C";
		if (status == 'D') return "C";
		// Status Lainnya (-)
		return "-";
	}






	/**
	 * Get Actual Stock Name
	 */
	public String getStockName(String stkcode) {
		// An unknown code, or a stock with no name, gives null: a missing entry causes a
		// NullPointerException that is caught.
		try {

			Stock stock = (Stock) stocks.get(stkcode);
			return stock.name;

		} catch (Exception e) { }
		return null;
	}






	/**
	 * Get Actual Volume by Current Stock Code
	 */
	public long getStockVolume(String stkcode) {
		try {

			// An empty code returns 0 before the map lookup; a null code throws here, and the
			// catch also returns 0.
			if (stkcode.length() < 1) return 0;

			Stock stock = (Stock) stocks.get(stkcode);
			return stock.volume;

		} catch (Exception e) { }
		return 0;
	}
























	/**
	 * Writes the static flag, so the value is visible through isReady on any instance.
	 */
	public void setReady(boolean value) {
		ready = value;
	}






	/**
	 * Expects at least 12 fields in a fixed order; fields 5, 6 and 11 are parsed as doubles and 7,
	 * 8 and 9 as longs.
	 */
	public void addStock(String[] data) {
		try {

			Stock stock = new Stock();

			stock.code          = data[ 0];
			stock.name          = data[ 1];
			stock.board         = data[ 2];
			stock.market        = data[ 3];
			stock.type          = data[ 4];
			stock.previousPrice = Double.parseDouble(data[ 5]);
			stock.lastPrice     = Double.parseDouble(data[ 6]);
			stock.volume        = Long.parseLong(data[ 7]);
			stock.value         = Long.parseLong(data[ 8]);
			stock.frequency     = Long.parseLong(data[ 9]);
			stock.sectorCode    = data[10];
			stock.par           = Double.parseDouble(data[11]);

			// Stored only after every field has parsed, so a short row or a bad number leaves the
			// map unchanged; a repeated code replaces the earlier stock.
			stocks.put(data[0], stock);

		} catch (Exception e) { }
	}






	/**
	 * A derivative contract, CODE:NAME, kept in the board map for the derivative book.
	 */
	public void addDerivatifStock(String[] data) {
		// There is no try here, so a row with fewer than two fields throws to the caller.
		Stock stock = new Stock();
		stock.code = data[0];
		stock.name = data[1];
		boardMap.put(data[0], stock);
	}

	public void addCategory(String[] data) {
		try {

			// A row with fewer than two fields throws before anything is stored, and the catch
			// hides it.
			Category category = new Category();

			category.code = data[0];
			category.name = data[1];

			categories.put(data[0], category);
			// A repeated code replaces the map entry but appends a second display line.
			categoryList.add(data[0] + " - " + data[1]);

		} catch (Exception e) { }
	}






	public void addBroker(String[] data, int type) {
		try {

			Broker broker = new Broker();

			broker.code   = data[0];
			broker.name   = data[1];
			// The marker is the first character of field 2, so an empty or missing field 2 throws
			// and the broker is not added to the map or to the list.
			broker.marker = data[2].charAt(0);
			broker.type   = type;

			brokers.put(data[0], broker);
			brokerList.add(data[0] + " - " + data[1]);

		} catch (Exception e) {
		}
	}






	/**
	 * Fields 0, 1, 3 and 4 are required; if field 3 or 4 is missing or not a number, the outer
	 * catch drops the whole quote.
	 */
	public void addQuote(String[] data) {
		try {

			TradingAccount account = new TradingAccount();

			account.symbol      = data[0];
			account.description = data[1];
			account.category    = data[0];
			account.lowRatio    = Double.parseDouble(data[3]);
			account.highRatio   = Double.parseDouble(data[4]);

			// The optional fields 5 to 21 are filled in order until the first one that is missing
			// or fails to parse; the rest keep their defaults, and the quote is still stored
			// below.
			try {

				account.mode     = data[ 5];

				account.scaleX   = Double.parseDouble(  data[ 6]);
				account.scaleY   = Double.parseDouble(  data[ 7]);
				account.ratio    = Double.parseDouble(  data[ 8]);
				account.marker   = data[ 9];

				account.offsetX  = Double.parseDouble(  data[10]);
				account.offsetY  = Double.parseDouble(  data[11]);
				account.offsetZ  = Double.parseDouble(  data[12]);
				account.countA   = Integer.parseInt(    data[13]);
				account.countB   = Integer.parseInt(    data[14]);

				// Each distinct mode is recorded once, with its name added at the same index in
				// sectorNames; its first character picks the name, so "C…" gives "Reguler".
				if (!sectorCodes.contains(account.mode)) {
					sectorCodes.add(account.mode);
					sectorNames.add(getAccountTypeName(account.mode.charAt(0)));
				}

				account.labelB   = data[15];
				account.labelA   = data[16];
				account.labelC   = data[17];
				account.labelD   = data[18];
				account.labelE   = data[19];
				account.labelF   = data[20];
				account.labelG   = data[21];

			} catch (Exception ex) {
			}

			// Both maps get the same object, so later changes to it show through either map.
			quotes.put(data[0], account);
			quotesByCode.put(data[0], account);

		} catch (Exception e) {
		}
	}






	/**
	 * Get Quote Name
	 */
	public String getQuoteName(String symbol) {
		try {
			// An unknown symbol gives null: the NullPointerException from the missing entry is
			// caught.
			TradingAccount quote = (TradingAccount) quotes.get(symbol);
			return quote.description;
		} catch (Exception e) { }
		return null;
	}





	/**
	 * Get Quote Data
	 */
	public double getQuoteValue(String symbol) {
		try {
			// Returns the lowRatio field parsed from field 3, or 0 when the symbol is unknown.
			TradingAccount quote = (TradingAccount) quotesByCode.get(symbol);
			return quote.lowRatio;
		} catch (Exception e) { }
		return 0;
	}





	/**
	 * Get Quote Symbol
	 */
	public String getQuoteCode(String symbol) {
		try {
			TradingAccount quote = (TradingAccount) quotesByCode.get(symbol);
			return quote.symbol;
		} catch (Exception e) { }
		return null;
	}





	/**
	 * Get Ready Status
	 */
	public boolean isReady() {
		return ready;
	}






	/**
	 * Add New Message
	 */
	public void addMessage(String format) {
		try {
			// Messages are only ever appended; nothing in this class removes them.
			messages.add(format);
		} catch (Exception e) { }
	}


}
