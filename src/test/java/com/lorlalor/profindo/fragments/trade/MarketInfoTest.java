/*
 * Drives each MARKET INFO screen of ActMain through its left menu under Robolectric, checks what
 * the screen draws from the server's replies, and then checks that leaving the screen removes its
 * listeners from TradingConnection's maps. Each screen test starts with StandIn.main(), opens a
 * screen with open(), and waits with waitFor for replies to land. It reads rows by asking the
 * adapters to draw them. assertHeader blanks the COMPOSITE header and forces a resubscription
 * through reflection, so a refilled header proves that the screen on display is listening.
 * TradingConnection is a singleton, so its listener maps and lists outlive each test.
 */
package com.lorlalor.profindo.fragments.trade;

import static com.lorlalor.profindo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.dialogs.DialogStockWatchDetail;
import com.lorlalor.profindo.dialogs.StockWatchDetailDialog;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.TradeSummary;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The MARKET INFO screens as a user runs them from the left menu, against the trading-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketInfoTest {

	/**
	 * Set by StandIn.main() at the start of each screen test and read by screen(), open(), color()
	 * and assertHeader(). The two adapter-only tests leave it unset.
	 */
	private ActMain main;

	/**
	 * open() polls this until the wanted type appears, so while the switch is pending it can still
	 * return the previous screen.
	 */
	private Fragment screen() {
		return main.getFragmentManager().findFragmentById(R.id.frame_main);
	}

	/** Picks MARKET INFO child c in the left menu and waits for its screen. */
	private <T extends Fragment> T open(int child, Class<T> type) throws Exception {
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		// Expanding group 0 gives its children flat rows that the click below can target.
		menu.expandGroup(0);
		// The child is packed with group 0 and converted to its flat row, so child 0 is the first
		// entry under the first group. The stock watch test confirms that child 6 is labelled
		// Stock Watch.
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
		// waitFor polls the condition and uses the simple class name in its message, so the cast
		// below runs only after the new fragment is in the frame.
		waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
		return type.cast(screen());
	}

	/**
	 * Assumes that the id names a TextView inside the view. A missing id throws
	 * NullPointerException and any other view type throws ClassCastException.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Row i of a list or grid as it draws it. */
	private static View row(AdapterView<?> list, int i) {
		// Passes no view to reuse, so each call draws the row from the adapter's current data,
		// even when the list was never laid out.
		return list.getAdapter().getView(i, null, list);
	}

	/** The row of a list whose txt_code shows the code. */
	private static int rowOf(AdapterView<?> list, String code) {
		// Draws every row in turn and returns the first match, so with duplicate codes the lowest
		// index wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) if (code.equals(text(row(list, i), R.id.txt_code))) return i;
		throw new AssertionError(code + " not listed");
	}

	/** Taps the stock in the stock list of the dialog on screen. */
	private static void pick(String code) {
		// Reads the newest dialog Robolectric has recorded, so it must follow the tap that opened
		// the stock dialog.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_stock);
		int i = rowOf(list, code);
		// Passes the position as the row id as well.
		list.performItemClick(null, i, i);
	}

	/** Lets the replies in flight arrive. */
	private static void settle() throws Exception {
		// Five rounds of a 60 ms sleep, each followed by running the main looper's queue, give
		// about 300 ms for work posted from other threads to arrive and run.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(60);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private int color(int id) {
		// Resolves the color resource to the int that getCurrentTextColor returns, so the two can
		// be compared directly.
		return main.getResources().getColor(id);
	}

	/** How many times a listener is registered under a key of one of TradingConnection's maps. */
	private static int held(Map map, String key, Object listener) {
		// Raw types let one helper read every listener map, as long as each value is a List. A
		// missing key gives 0.
		List list = (List) map.get(key);
		int n = 0;
		// Counts by identity, so a listener registered twice counts as 2.
		if (list != null) for (Object o : list) if (o == listener) n++;
		return n;
	}

	/**
	 * The COMPOSITE header (data file: previous 7000, last 7045.5, volume 18.5e9, value 9850e9) and the IDX time as
	 * the screen on display fills them: the header is blanked and the stand-in sends the index again, as after a
	 * reconnect, when the screen shown before no longer listens.
	 */
	private void assertHeader(boolean trend) throws Exception {
		// Pass trend as false to skip the icon check. Settling first lets replies already in
		// flight land before the blanking; otherwise a late reply could refill the fields and the
		// wait below would pass without the resubscription.
		settle();
		// The fields are blanked so that waitFor can tell a fresh fill from the old text.
		for (int id : new int[] { R.id.txt_idx_last, R.id.txt_idx_volume, R.id.txt_idx_value })
			((TextView) main.findViewById(id)).setText("");
		((TextView) main.getActionBar().getCustomView().findViewById(R.id.txt_time)).setText("");
		ImageView icon = (ImageView) main.findViewById(R.id.img_idx_trend);
		// Clearing the icon makes the trend check read a drawable that was set after the
		// resubscription.
		icon.setImageDrawable(null);
		// resubscribeAll is private, so reflection opens it and calls it on the singleton. The
		// index then reaches whichever listeners are registered at that moment.
		Method resubscribe = TradingConnection.class.getDeclaredMethod("resubscribeAll");
		resubscribe.setAccessible(true);
		resubscribe.invoke(TradingConnection.getInstance());
		waitFor("the COMPOSITE header", () -> text(main.getWindow().getDecorView(), R.id.txt_idx_last).length() > 0);
		// The time is filled apart from the index fields, so it has its own wait on its prefix.
		waitFor("the IDX time", () -> text(main.getActionBar().getCustomView(), R.id.txt_time).startsWith("IDX Time"));
		// Settles again so that posts still queued after the first field filled can run before the
		// asserts.
		settle();
		// Worked numbers: last 7045.5 gives 7,045.50 and volume 18.5e9 gives 18,500,000,000. Value
		// 9850e9 is 9,850 billions, shown as 9,850.00 B.
		assertEquals("7,045.50", ((TextView) main.findViewById(R.id.txt_idx_last)).getText().toString());
		assertEquals("18,500,000,000", ((TextView) main.findViewById(R.id.txt_idx_volume)).getText().toString());
		assertEquals("9,850.00 B", ((TextView) main.findViewById(R.id.txt_idx_value)).getText().toString());
		// the index is up
		if (trend) assertEquals(R.drawable.ic_up, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void liveTradeListsTheStandInsTradesColouredAgainstThePreviousPrice() throws Exception {
		// The connection state carries over between tests, so each test checks its own screen's
		// entries by identity.
		main = StandIn.main();
		// live trades are asked for only by the first realtime listener: drop those of screens that earlier tests left open
		Field realtime = TradingConnection.class.getDeclaredField("realtimeListeners");
		// realtimeListeners is private, so reflection opens it, both to clear it here and to read
		// it after the switch below.
		realtime.setAccessible(true);
		((List) realtime.get(TradingConnection.getInstance())).clear();
		FragmentLiveTrade live = open(0, FragmentLiveTrade.class);
		ListView list = live.mListView;
		// today's 48 trades fill the 24-row ring twice; the last one is 14:29 MAPI 1550 x 50 lots, previous 1500
		waitFor("the last trade", () -> "14:29:00".equals(text(row(list, 23), R.id.txt_time)));
		// Row 23 is the last of the 24 slots.
		View last = row(list, 23);
		assertEquals("MAPI", text(last, R.id.txt_code));
		assertEquals("1,550", text(last, R.id.txt_price));
		assertEquals("50", text(last, R.id.txt_vol));
		// The change is 1550 − 1500 = 50, and the price is green because it is above the previous
		// price.
		assertEquals("50", text(last, R.id.txt_chg));
		assertEquals(color(R.color.green), ((TextView) last.findViewById(R.id.txt_price)).getCurrentTextColor());
		assertEquals("YP", text(last, R.id.txt_buyer));
		assertEquals("CC", text(last, R.id.txt_seller));
		assertEquals("11:48:00", text(row(list, 0), R.id.txt_time));
		// 11:48 BBCA's seller AK is a foreign broker
		assertEquals(color(R.color.red), ((TextView) row(list, 0).findViewById(R.id.txt_seller)).getCurrentTextColor());
		assertHeader(true);

		// Opening the indices screen must detach the live screen from both the realtime list and
		// COMPOSITE.
		open(3, FragmentAllQuote.class);
		assertFalse(((List) realtime.get(TradingConnection.getInstance())).contains(live));
		assertEquals(0, held(TradingConnection.getInstance().infoListeners, "COMPOSITE", live));
	}

	/** Three history days, the middle one with a bad close. */
	private static final String SHORT_HISTORY = "<loadchart _data='2026-12-09,100,110,90,105,1000|2026-12-10,105,115,95,x,1000|2026-12-11,110,120,100,115,2000'/>";

	@Test
	public void completeBookShowsThePickedStocksQuoteDepthTradesAndChartAndMovesWithTheNextPick() throws Exception {
		main = StandIn.main();
		FragmentCompleteBook book = open(1, FragmentCompleteBook.class);
		book.btnSearch.performClick();
		// pick taps BBCA in the dialog that btnSearch opened.
		pick("BBCA");
		// BBCA: previous 9000, open 9025, high 9150, low 8975, last 9100, 125000 shares, value 1,137,500,000
		waitFor("the quote", () -> "9,100".equals(book.txtLast.getText().toString()));
		assertEquals("BBCA - Bank Central Asia Tbk", book.txtStockName.getText().toString());
		// Worked: 9100 − 9000 = 100, and 100 / 9000 = 1.11%.
		assertEquals("100 (1.11%)", book.txtChg.getText().toString());
		assertEquals("9,025", book.txtOpen.getText().toString());
		assertEquals("9,150", book.txtHigh.getText().toString());
		assertEquals("8,975", book.txtLow.getText().toString());
		// txtValue shows the share count divided by 100, 125000 / 100 = 1,250. txtVolume shows the
		// money value, 1,137,500,000 rounded to 1.14 B.
		assertEquals("1,250", book.txtValue.getText().toString());
		assertEquals("1.14 B", book.txtVolume.getText().toString());
		// depth one price step (25) apart from the last price; trade book from today's trades, highest price first
		waitFor("the depth", () -> book.mListView.getCount() > 0 && book.mTradeListView.getCount() > 0);
		View depth = row(book.mListView, 0);
		// The bid sits at the last price, 9,100, and the offer one step up, 9100 + 25 = 9,125.
		assertEquals("9,100", text(depth, R.id.txt_bprice));
		assertEquals("625", text(depth, R.id.txt_bvol));
		assertEquals("9,125", text(depth, R.id.txt_sprice));
		View trades = row(book.mTradeListView, 0);
		// The first trade book row holds the highest traded price, 9,150, which is also the day's
		// high.
		assertEquals("9,150", text(trades, R.id.txt_price));
		assertEquals("100", text(trades, R.id.txt_volume));
		assertEquals("1", text(trades, R.id.txt_freq));
		// the newest candle is the last history day: open 9009, close 9000
		waitFor("the chart", () -> book.chartSeries[0].c == 9000);
		// A delta of 0 demands an exact double match.
		assertEquals(9009, book.chartSeries[0].o, 0);
		assertHeader(true);

		book.btnSearch.performClick();
		pick("TLKM");
		// The waits key on TLKM values, so they pass only after the screen has switched stock.
		waitFor("TLKM's depth", () -> book.mListView.getCount() > 0 && "4,010".equals(text(row(book.mListView, 0), R.id.txt_sprice)));
		waitFor("TLKM's chart", () -> book.chartSeries[0].o == 3964);
		// a short history with a bad row: the rows around it take the first slots, the rest are blanked
		book.onMessage(SHORT_HISTORY);
		waitFor("the short history", () -> book.chartSeries[0].c == 115);
		assertEquals(105, book.chartSeries[1].c, 0);
		assertEquals(0, book.chartSeries[2].c, 0);
		TradingConnection tc = TradingConnection.getInstance();
		// The sum covers all three BBCA maps in one check: after the switch, none of them may
		// still hold the book.
		assertEquals(0, held(tc.orderBookCompactListeners, "BBCA", book) + held(tc.tradeBookListeners, "BBCA", book) + held(tc.quoteListeners, "BBCA", book));
		// Exactly one compact-book entry for TLKM shows that the new pick registered once.
		assertEquals(1, held(tc.orderBookCompactListeners, "TLKM", book));

		open(0, FragmentLiveTrade.class);
		// Leaving the screen must drop each TLKM subscription and the COMPOSITE index listener.
		assertEquals(0, held(tc.orderBookCompactListeners, "TLKM", book) + held(tc.tradeBookListeners, "TLKM", book)
				+ held(tc.quoteListeners, "TLKM", book) + held(tc.infoListeners, "COMPOSITE", book));
	}

	@Test
	public void completeBookBlanksTheLevelsAShorterBookNoLongerHasAndATradeBooksBadLevel() throws Exception {
		main = StandIn.main();
		FragmentCompleteBook book = open(1, FragmentCompleteBook.class);
		book.btnSearch.performClick();
		pick("BBCA");
		// BBCA: ten depth levels; trades at six prices, the lowest 8975
		waitFor("the books", () -> book.mListView.getCount() >= 10 && book.mTradeListView.getCount() == 6
				&& "8,975".equals(text(row(book.mTradeListView, 5), R.id.txt_price)));
		// the next packets, as the server sends them when the book thins: one depth level, and a trade book whose
		// first level is malformed
		book.onMessage("<obc _s='BBCA' _p='9000' _b0='9100|500|0|3' _o0='9125|400|0|2'/>");
		// The trade book's first level carries x as its volume.
		book.onMessage("<tb _s='BBCA' _b0='9150|x|1' _b1='9100|2000|1'/>");
		waitFor("the new trade book", () -> "9,100".equals(text(row(book.mTradeListView, 1), R.id.txt_price)));
		// Depth row 0 now shows the new packet's bid volume of 500.
		assertEquals("500", text(row(book.mListView, 0), R.id.txt_bvol));
		// Rows 1 and 9 lie beyond the single remaining level, so both their sides must be blank
		// rather than keep the old ten levels.
		for (int i : new int[] { 1, 9 }) {
			assertEquals("", text(row(book.mListView, i), R.id.txt_bprice));
			assertEquals("", text(row(book.mListView, i), R.id.txt_sprice));
		}
		// The volume 2000 shows as 20, divided by 100 like the share counts above.
		assertEquals("20", text(row(book.mTradeListView, 1), R.id.txt_volume));
		// Row 0, the malformed level, is blanked, and so are rows 2 and 5 beyond the two-level
		// book.
		for (int i : new int[] { 0, 2, 5 }) assertEquals("", text(row(book.mTradeListView, i), R.id.txt_price));
	}

	/** Ticks the stocks in the stock dialog of Personal Quote and confirms. */
	private static void chooseStocks(FragmentPersonalQuote quote, String... codes) {
		quote.btnStock.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_stock);
		// row() draws a new view each time, so a tick only sticks if the row's click handler
		// changes the adapter's state.
		for (String code : codes) row(list, rowOf(list, code)).findViewById(R.id.ll_stock).performClick();
		// The dialog-level ll_stock confirms the choice.
		dialog.findViewById(R.id.ll_stock).performClick();
	}

	@Test
	public void personalQuoteShowsTheChosenStocksKeepsThemAndOpensARowsDetail() throws Exception {
		main = StandIn.main();
		FragmentPersonalQuote quote = open(2, FragmentPersonalQuote.class);
		chooseStocks(quote, "BBRI", "TLKM");
		// BBRI: previous 4500, last 4440; TLKM unchanged at 4000
		waitFor("the quotes", () -> quote.adapter.getCount() == 2 && "4,000".equals(text(row(quote.mListView, 1), R.id.txt_last)));
		View bbri = row(quote.mListView, 0);
		assertEquals("BBRI", text(bbri, R.id.txt_code));
		assertEquals("4,440", text(bbri, R.id.txt_last));
		// Worked: 4440 − 4500 = −60, and −60 / 4500 = −1.333, shown as −1.33.
		assertEquals("-60", text(bbri, R.id.txt_chg));
		assertEquals("-1.33", text(bbri, R.id.txt_chgpercent));
		assertEquals("4,500", text(bbri, R.id.txt_prev));
		assertEquals(color(R.color.red), ((TextView) bbri.findViewById(R.id.txt_last)).getCurrentTextColor());
		// The code is coloured by the stock's sector, not by its change.
		assertEquals(color(R.color.financeSector), ((TextView) bbri.findViewById(R.id.txt_code)).getCurrentTextColor());
		// The choice is saved as codes each followed by #.
		assertEquals("BBRI#TLKM#", main.getSharedPreferences("STOCK_CODE_PREFS", 0).getString("STOCK_CODE", null));
		// the header's trend icon follows the index (up), not the last stock's quote (BBRI down, TLKM unchanged)
		assertHeader(true);

		// Tapping row 0 opens the BBRI detail dialog, which the cast below requires to be a
		// DialogStockWatchDetail.
		quote.mListView.performItemClick(null, 0, 0);
		DialogStockWatchDetail detail = (DialogStockWatchDetail) ShadowDialog.getLatestDialog();
		ListView depth = (ListView) detail.findViewById(R.id.lv_top);
		ListView trades = (ListView) detail.findViewById(R.id.lv_bottom);
		waitFor("the detail's books", () -> depth.getCount() > 0 && trades.getCount() > 0);
		assertEquals("Bank Rakyat Indonesia Tbk", text(detail.getWindow().getDecorView(), R.id.txt_name));
		assertEquals("4,440", text(detail.getWindow().getDecorView(), R.id.txt_last));
		assertEquals("4,550", text(detail.getWindow().getDecorView(), R.id.txt_high));
		assertEquals("3,100", text(detail.getWindow().getDecorView(), R.id.txt_vol));
		// The bid is at the last price, 4,440, the offer is one step up, and the top trade is the
		// day's high of 4,550.
		assertEquals("4,440", text(row(depth, 0), R.id.txt_bprice));
		assertEquals("4,450", text(row(depth, 0), R.id.txt_sprice));
		assertEquals("4,550", text(row(trades, 0), R.id.txt_price));
		// a shorter depth and trade book: the rows they no longer have are blanked
		quote.onMessage("<ob _s='BBRI' _p='4500' _b0='4430|100|0|2' _o0='4450|100|0|2'/>");
		quote.onMessage("<tb _s='BBRI' _b0='4440|5000|1'/>");
		waitFor("the shorter books", () -> "4,440".equals(text(row(trades, 0), R.id.txt_price)));
		assertEquals("4,430", text(row(depth, 0), R.id.txt_bprice));
		// Joining bid and ask checks both sides of each row in one assert.
		for (int i : new int[] { 1, 2, 9 }) assertEquals("", text(row(depth, i), R.id.txt_bprice) + text(row(depth, i), R.id.txt_sprice));
		assertEquals("", text(row(trades, 1), R.id.txt_price));
		detail.dismiss();
		// Idling runs the posted dismiss work before the listener maps are read.
		shadowOf(Looper.getMainLooper()).idle();
		TradingConnection tc = TradingConnection.getInstance();
		// Dismissing the detail must drop its order and trade book registrations for BBRI.
		assertEquals(0, held(tc.orderBookListeners, "BBRI", quote) + held(tc.tradeBookListeners, "BBRI", quote));

		open(0, FragmentLiveTrade.class);
		assertEquals(0, held(tc.quoteListeners, "BBRI", quote) + held(tc.quoteListeners, "TLKM", quote) + held(tc.infoListeners, "COMPOSITE", quote));
	}

	/** Taps the options in the column dialog on screen (each tap flips one), then confirms. */
	private static void toggleColumns(String... labels) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_option);
		// Each label is matched against every option row. A label with no row taps nothing, and a
		// label matching several rows taps each of them.
		for (String label : labels)
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (label.equals(text(row(list, i), R.id.txt_name))) row(list, i).findViewById(R.id.ll_option).performClick();
		// The dialog-level ll_option confirms, as ll_stock does in the stock dialog.
		dialog.findViewById(R.id.ll_option).performClick();
	}

	@Test
	public void personalQuoteColumnsShowAndHideOpenHighLowAndStockChangesDoNotSubscribeTwice() throws Exception {
		main = StandIn.main();
		FragmentPersonalQuote quote = open(2, FragmentPersonalQuote.class);
		chooseStocks(quote, "BBCA");
		// A second dialog round adds TLKM to BBCA, giving two rows, and must not register BBCA
		// again.
		chooseStocks(quote, "TLKM");
		waitFor("the quotes", () -> quote.adapter.getCount() == 2 && "9,100".equals(text(row(quote.mListView, 0), R.id.txt_last)));
		TradingConnection tc = TradingConnection.getInstance();
		assertEquals(1, held(tc.quoteListeners, "BBCA", quote));

		quote.btnSetting.performClick();
		// Each tap flips an option, so the end state depends on the start: the change column ends
		// hidden and the Low column ends shown.
		toggleColumns("Price Change", "Percent Change", "Previous Price", "Open", "High", "Low");
		assertEquals(View.GONE, quote.txtChg.getVisibility());
		assertEquals(View.VISIBLE, quote.txtLow.getVisibility());
		// BBCA: open 9025, high 9150, low 8975
		View bbca = row(quote.mListView, 0);
		assertEquals(View.GONE, bbca.findViewById(R.id.txt_chg).getVisibility());
		assertEquals("9,025", text(bbca, R.id.txt_open));
		assertEquals("9,150", text(bbca, R.id.txt_high));
		assertEquals("8,975", text(bbca, R.id.txt_low));

		// Last header: the first tap sorts highest first
		quote.txtLast.performClick();
		// BBCA's 9,100 is above TLKM's 4,000, and the second tap reverses the order.
		assertEquals("BBCA", quote.adapter.getQuote(0).getCode());
		quote.txtLast.performClick();
		assertEquals("TLKM", quote.adapter.getQuote(0).getCode());

		open(0, FragmentLiveTrade.class);
		assertEquals(0, held(tc.quoteListeners, "BBCA", quote) + held(tc.quoteListeners, "TLKM", quote));
	}

	@Test
	public void theLowHeaderSortsByLow() {
		// The adapter is built on the Robolectric application, with no activity or server.
		PersonalQuoteAdapter adapter = new PersonalQuoteAdapter(org.robolectric.RuntimeEnvironment.getApplication());
		// open, high, low: by high A < B, by low B < A
		double[][] prices = { { 100, 120, 90 }, { 100, 130, 80 } };
		for (int i = 0; i < prices.length; i++) {
			TradeSummary stock = new TradeSummary();
			// The codes are A and B, one per row of prices.
			stock.setCode("AB".substring(i, i + 1));
			stock.setOpenPrice(prices[i][0]);
			stock.setHighPrice(prices[i][1]);
			stock.setLowPrice(prices[i][2]);
			adapter.addQuote(i, stock);
		}
		// Highest low first: A's 90 beats B's 80. Sorting by high would put B first (130 over
		// 120), so the result shows which column sorted.
		adapter.sortByColumn7(); // highest first
		assertEquals("A", adapter.getQuote(0).getCode());
		adapter.sortByColumn7();
		assertEquals("B", adapter.getQuote(0).getCode());
	}

	@Test
	public void aHeaderSortKeepsRowsOfEqualValueInTheirOrder() {
		PersonalQuoteAdapter adapter = new PersonalQuoteAdapter(org.robolectric.RuntimeEnvironment.getApplication());
		// last prices: A and B equal, C higher
		double[] last = { 100, 100, 200 };
		for (int i = 0; i < last.length; i++) {
			TradeSummary stock = new TradeSummary();
			stock.setCode("ABC".substring(i, i + 1));
			stock.setLastPrice(last[i]);
			adapter.addQuote(i, stock);
		}
		// C's 200 comes first, then A and B keep their order, giving CAB. The second call gives
		// ABC, so equal rows keep their order in both directions.
		adapter.sortByColumn3(); // highest first
		assertEquals("CAB", adapter.getQuote(0).getCode() + adapter.getQuote(1).getCode() + adapter.getQuote(2).getCode());
		adapter.sortByColumn3();
		assertEquals("ABC", adapter.getQuote(0).getCode() + adapter.getQuote(1).getCode() + adapter.getQuote(2).getCode());
	}

	@Test
	public void indicesShowEveryIndexFromLoginAndColumnChangesDoNotSubscribeTwice() throws Exception {
		main = StandIn.main();
		FragmentAllQuote indices = open(3, FragmentAllQuote.class);
		// one row per index of this login, however many logins ran before in this process
		assertEquals(4, indices.adapter.getCount());
		assertEquals(Arrays.asList("COMPOSITE", "LQ45", "FINANCE", "MINING"),
				Arrays.asList(indices.adapter.getQuote(0).getCode(), indices.adapter.getQuote(1).getCode(), indices.adapter.getQuote(2).getCode(),
						indices.adapter.getQuote(3).getCode()));
		// LQ45: previous 980, last 986.25, low 975.75, volume 6.2e9, frequency 420000
		waitFor("LQ45", () -> "986".equals(text(row(indices.mListView, 1), R.id.txt_last)));
		assertEquals("6", text(row(indices.mListView, 1), R.id.txt_chg));
		assertEquals("980", text(row(indices.mListView, 1), R.id.txt_prev));
		assertHeader(true);

		indices.btnSetting.performClick();
		toggleColumns("Price Change", "Percent Change", "Previous Price", "Volume", "Frequence", "Low");
		View lq45 = row(indices.mListView, 1);
		assertEquals(View.GONE, lq45.findViewById(R.id.txt_chg).getVisibility());
		assertEquals("6,200,000,000", text(lq45, R.id.txt_vol));
		assertEquals("420,000", text(lq45, R.id.txt_freq));
		assertEquals("976", text(lq45, R.id.txt_low));
		TradingConnection tc = TradingConnection.getInstance();
		// Exactly one LQ45 entry after the column change shows that the screen did not subscribe
		// twice.
		assertEquals(1, held(tc.infoListeners, "LQ45", indices));

		open(0, FragmentLiveTrade.class);
		assertEquals(0, held(tc.infoListeners, "LQ45", indices) + held(tc.infoListeners, "COMPOSITE", indices));
	}

	@Test
	public void indicesSkipAnUnlistedIndexAndShowALastOfZeroAsUnchanged() throws Exception {
		main = StandIn.main();
		FragmentAllQuote indices = open(3, FragmentAllQuote.class);
		// Waiting on the previous price ensures COMPOSITE's row is filled before the packets
		// below.
		waitFor("COMPOSITE", () -> "7,000".equals(text(row(indices.mListView, 0), R.id.txt_prev)));
		// an index this login does not list, sent without its previous price, then COMPOSITE before its first trade
		indices.onMessage("<in _c='IDXSMC' _l='300'/>");
		indices.onMessage("<in _c='COMPOSITE' _p='7000' _l='0'/>");
		// A last of 0 is shown as the previous price, 7,000.00, with a change of 0.00 and 0.00%.
		waitFor("COMPOSITE's last", () -> "7,000.00".equals(text(main.getWindow().getDecorView(), R.id.txt_idx_last)));
		assertEquals("0.00", text(main.getWindow().getDecorView(), R.id.txt_idx_change));
		assertEquals("0.00%", text(main.getWindow().getDecorView(), R.id.txt_idx_change_percent));
		View composite = row(indices.mListView, 0);
		assertEquals("7,000", text(composite, R.id.txt_last));
		assertEquals("0", text(composite, R.id.txt_chg));
	}

	@Test
	public void brokerQuoteShowsEachBrokersBuyingAndSellingToday() throws Exception {
		main = StandIn.main();
		FragmentBrokerQuote brokers = open(4, FragmentBrokerQuote.class);
		assertEquals(5, brokers.adapter.getCount());
		int ak = rowOf(brokers.mListView, "AK");
		// AK bought 146,232,000 and sold 327,823,500 in today's trades
		waitFor("AK's summary", () -> "0.15 B".equals(text(row(brokers.mListView, ak), R.id.txt_bval)));
		View row = row(brokers.mListView, ak);
		assertEquals("0.33 B", text(row, R.id.txt_sval));
		// The net is 146,232,000 − 327,823,500 = −181,591,500, shown as −0.18 B and in red. The
		// total 474,055,500 gives 0.47 B.
		assertEquals("-0.18 B", text(row, R.id.txt_nval));
		assertEquals("0.47 B", text(row, R.id.txt_tval));
		assertEquals(color(R.color.red), ((TextView) row.findViewById(R.id.txt_nval)).getCurrentTextColor());
		assertHeader(true);

		open(0, FragmentLiveTrade.class);
		assertEquals(0, held(TradingConnection.getInstance().brokerSummaryListeners, "AK", brokers));
	}

	@Test
	public void derivatifBookListsTheDerivativeStocksAndShowsThePickedOnesBooks() throws Exception {
		main = StandIn.main();
		FragmentDerivatifBook book = open(5, FragmentDerivatifBook.class);
		book.btnSearch.performClick();
		ListView stocks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_stock);
		// The dialog lists only the two derivative stocks.
		assertEquals(2, stocks.getAdapter().getCount());
		pick("TLKM");
		// TLKM.RF: the stock's figures; previous 4000, last 4000, high 4060; price step 10
		waitFor("the quote", () -> "4,060".equals(book.txtHigh.getText().toString()));
		assertEquals("4,000", book.txtLast.getText().toString());
		waitFor("the books", () -> book.mListView.getCount() > 0 && book.mTradeListView.getCount() > 0);
		assertEquals("4,000", text(row(book.mListView, 0), R.id.txt_bprice));
		// The offer is one price step of 10 above the bid: 4000 + 10 = 4,010.
		assertEquals("4,010", text(row(book.mListView, 0), R.id.txt_sprice));
		assertEquals("4,060", text(row(book.mTradeListView, 0), R.id.txt_price));
		waitFor("the chart", () -> book.chartSeries[0].h == 4018);
		assertHeader(true);
		// Same trace as in the complete book: 115 in slot 0, 105 in slot 1, 0 after.
		book.onMessage(SHORT_HISTORY);
		waitFor("the short history", () -> book.chartSeries[0].c == 115);
		assertEquals(105, book.chartSeries[1].c, 0);
		assertEquals(0, book.chartSeries[2].c, 0);

		open(0, FragmentLiveTrade.class);
		TradingConnection tc = TradingConnection.getInstance();
		// The subscriptions use the .RF code, so this checks TLKM.RF and not TLKM.
		assertEquals(0, held(tc.orderBookCompactListeners, "TLKM.RF", book) + held(tc.tradeBookListeners, "TLKM.RF", book)
				+ held(tc.quoteListeners, "TLKM.RF", book));
	}

	@Test
	public void stockWatchCellsShowTheirStocksQuoteALongPressPicksAnotherAndATapOpensTheDetail() throws Exception {
		main = StandIn.main();
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		// Draws child 6's menu label to confirm the index before opening it.
		assertEquals("Stock Watch", text(menu.getExpandableListAdapter().getChildView(0, 6, false, null, menu), R.id.txt_menu_name));
		FragmentStockWatch watch = open(6, FragmentStockWatch.class);
		TradingConnection tc = TradingConnection.getInstance();
		String first = watch.adapter.getStockWatchItem(0).getCode();
		// There are as many registrations under the first cell's code as there are cells.
		assertEquals(watch.adapter.getCount(), held(tc.quoteListeners, first, watch));

		// Calls the long-press listener directly for cell 0 with no view, which opens the stock
		// dialog that pick reads.
		watch.mGridView.getOnItemLongClickListener().onItemLongClick(watch.mGridView, null, 0, 0);
		pick("BBCA");
		// BBCA: previous 9000, last 9100
		waitFor("BBCA's quote", () -> "9,100".equals(text(row(watch.mGridView, 0), R.id.txt_val)));
		View cell = row(watch.mGridView, 0);
		assertEquals("BBCA", text(cell, R.id.txt_code));
		assertEquals("Bank Central Asia Tbk", text(cell, R.id.txt_name));
		// Worked: 9100 − 9000 = 100, and 100 / 9000 = 1.11%.
		assertEquals("100", text(cell, R.id.txt_chg));
		assertEquals("1.11%", text(cell, R.id.txt_chgpercent));
		// Repicking cell 0 removes exactly one registration under the old code and leaves the
		// other cells' registrations in place.
		assertEquals(watch.adapter.getCount() - 1, held(tc.quoteListeners, first, watch));
		assertHeader(false);

		watch.mGridView.performItemClick(null, 0, 0);
		// A tap opens a StockWatchDetailDialog, which is a different class from the detail dialog
		// used by Personal Quote.
		assertTrue(ShadowDialog.getLatestDialog() instanceof StockWatchDetailDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		open(0, FragmentLiveTrade.class);
		// Leaving the screen must drop both BBCA and the remaining registrations under the first
		// code.
		assertEquals(0, held(tc.quoteListeners, "BBCA", watch) + held(tc.quoteListeners, first, watch));
	}
}
