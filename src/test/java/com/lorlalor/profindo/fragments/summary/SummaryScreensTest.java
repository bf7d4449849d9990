/*
 * Walks the six screens of the SUMMARY group through the left menu of one ActMain per test. It
 * checks the figures each screen computes, header sorting, column dialogs, colours and the header
 * change. open picks a child, waits for the fragment, the COMPOSITE last price and the IDX time,
 * then asserts the screen is in TradingConnection's COMPOSITE infoListeners. leave picks another
 * child and waits until that entry is gone. Pickers are driven by typing a code into the search
 * field and tapping the matching entry. Rows are read as the texts of chosen columns, with null
 * for hidden ones.
 */
package com.lorlalor.profindo.fragments.summary;

import static com.lorlalor.profindo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.Credentials;
import com.lorlalor.profindo.model.Pair;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SUMMARY group of the left menu, run as a user runs it against the trading-server stand-in.
 * Figures are those the stand-in computes from stubs/tradingserver/market.txt (value = price x lots x 100).
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryScreensTest {

	/**
	 * Set on the first open and reused, so every open and leave in a test uses the same activity
	 * and menu.
	 */
	private ActMain main;

	/** Picks SUMMARY / child in the left menu and waits for the screen, its COMPOSITE header and its IDX time. */
	@SuppressWarnings("unchecked")
	private <T extends BaseFragment> T open(int child, Class<T> type) throws Exception {
		if (main == null) main = StandIn.main();
		((TextView) main.findViewById(R.id.txt_idx_last)).setText("");
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		// Group 1 must be expanded for the child to have a position in the flat list.
		menu.expandGroup(1);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, child)), 0);
		waitFor(type.getSimpleName(), () -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.frame_main)));
		T screen = (T) main.getFragmentManager().findFragmentById(R.id.frame_main);
		// COMPOSITE in the data file: last 7045.5
		waitFor("the COMPOSITE header", () -> text(main.findViewById(R.id.txt_idx_last)).equals("7,045.50"));
		waitFor("the IDX time", () -> text(screen.txtTime).startsWith("IDX Time: "));
		// The screen must be subscribed to COMPOSITE by the time it has shown the header.
		assertTrue(composite().contains(screen));
		return screen;
	}

	/** Leaves the screen for another one of the group; it no longer listens to COMPOSITE. */
	private void leave(Fragment screen, int other) throws Exception {
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, other)), 0);
		// Any of the three states counts, since the fragment may be partway through removal or
		// already gone.
		waitFor("the screen to close", () -> screen.isRemoving() || screen.isDetached() || !screen.isAdded());
		waitFor("COMPOSITE unsubscribed", () -> !composite().contains(screen));
	}

	private static List<?> composite() {
		List<?> l = (List<?>) TradingConnection.getInstance().infoListeners.get("COMPOSITE");
		// A missing list counts as empty, so contains returns false instead of throwing.
		return l == null ? new ArrayList<Object>() : l;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Types the code into the open picker dialog and taps its entry. */
	private static void pick(int listId, String code) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.field_search)).setText(code);
		ListView list = (ListView) dialog.findViewById(listId);
		// The list filters on the typed code, so the entry's position is awaited before it is
		// tapped.
		waitFor("the entry " + code, () -> position(list, code) >= 0);
		list.performItemClick(null, position(list, code), 0);
	}

	private static int position(ListView list, String code) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Pair items match on their key; any other item is cast to Credentials and matched on
			// its username.
			String key = item instanceof Pair ? ((Pair) item).getKey() : ((Credentials) item).getUsername();
			if (code.equals(key)) return i;
		}
		return -1;
	}

	/** The row as the list shows it, the given columns' texts (null for a column that is hidden). */
	private static List<String> row(ListView list, int position, int... ids) {
		View row = list.getAdapter().getView(position, null, list);
		List<String> texts = new ArrayList<String>();
		for (int id : ids) {
			View v = row.findViewById(id);
			// A hidden column gives null, so one list comparison checks both text and visibility.
			texts.add(v.getVisibility() == View.VISIBLE ? text(v) : null);
		}
		return texts;
	}

	private static List<String> brokerRow(ListView list, int position) {
		// Code, then the buy, sell, net and total columns.
		return row(list, position, R.id.txt_code, R.id.txt_bval, R.id.txt_sval, R.id.txt_nval, R.id.txt_tval);
	}

	private static List<String> list(String... texts) {
		return java.util.Arrays.asList(texts);
	}

	/** Ticks the column dialog's options by label (toggling them), then confirms. */
	private static void chooseColumns(String... toggle) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView options = (ListView) dialog.findViewById(R.id.lv_option);
		for (String label : toggle)
			for (int i = 0; i < options.getAdapter().getCount(); i++)
				if (((ToggleItem) options.getAdapter().getItem(i)).getLabel().equals(label))
					options.getAdapter().getView(i, null, options).findViewById(R.id.ll_option).performClick();
		// The dialog's own ll_option view confirms. Waiting for the dialog to close keeps the
		// reads that follow from running early.
		dialog.findViewById(R.id.ll_option).performClick();
		waitFor("the dialog to close", () -> !dialog.isShowing());
	}

	@Test
	public void stockSummaryShowsEachBrokersBuySellNetAndTotalOfTheStockAndTheHeadersSort() throws Exception {
		FragmentStockSummary screen = open(0, FragmentStockSummary.class);
		View view = screen.getView();
		view.findViewById(R.id.btn_search).performClick();
		pick(R.id.lv_stock, "BBCA");
		ListView list = (ListView) view.findViewById(R.id.lv_brokerquote);
		waitFor("the summary", () -> list.getAdapter().getCount() > 0);
		assertEquals("BBCA - Bank Central Asia Tbk", text(view.findViewById(R.id.txt_stock_name)));
		// BBCA's trades: YP bought 100@9025, 100@8975, 50@9105 and sold 100@9150, 100@8975; brokers in file order
		assertEquals(4, list.getAdapter().getCount());
		// YP's buys give 9,025 × 100 × 100 + 8,975 × 100 × 100 + 9,105 × 50 × 100 = 90,250,000 +
		// 89,750,000 + 45,525,000 = 225,525,000. Its sells give 91,500,000 + 89,750,000 =
		// 181,250,000. Net is 44,275,000 and total is 406,775,000.
		assertEquals(list("YP", "225,525,000", "181,250,000", "44,275,000", "406,775,000"), brokerRow(list, 0));
		assertEquals(list("CC", "18,200,000", "0", "18,200,000", "18,200,000"), brokerRow(list, 1));
		assertEquals(list("ZP", "91,500,000", "108,450,000", "-16,950,000", "199,950,000"), brokerRow(list, 3));
		// codes in their broker type's colour from broker.cfg: YP and CC domestic, AK and ZP foreign
		for (int row = 0; row < 4; row++) {
			int color = ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txt_code)).getCurrentTextColor();
			assertEquals(main.getResources().getColor(row < 2 ? R.color.domesticBroker : R.color.foreignBroker), color);
		}

		// Each header tap reorders the rows. Buy and net put the largest first (YP's 225,525,000
		// before ZP's 91,500,000; YP's net 44,275,000 before CC's 18,200,000), while the sell
		// order starts with CC's 0.
		view.findViewById(R.id.txt_buy).performClick();
		assertEquals(list("YP", "ZP", "AK", "CC"), codes(list));
		view.findViewById(R.id.txt_sell).performClick();
		assertEquals(list("CC", "AK", "ZP", "YP"), codes(list));
		view.findViewById(R.id.txt_nett).performClick();
		assertEquals(list("YP", "CC", "ZP", "AK"), codes(list));
		// Leaving also checks that the screen stopped listening to COMPOSITE.
		leave(screen, 1);
	}

	private static List<String> codes(ListView list) {
		List<String> codes = new ArrayList<String>();
		// Element 0 of brokerRow is the code column.
		for (int i = 0; i < list.getAdapter().getCount(); i++) codes.add(brokerRow(list, i).get(0));
		return codes;
	}

	@Test
	public void aCompositePacketWithAZeroPreviousPriceKeepsTheLastOneOnEverySummaryScreen() throws Exception {
		Class<?>[] screens = { FragmentStockSummary.class, FragmentStockRanking.class, FragmentBrokerRanking.class,
				FragmentBrokerActivity.class, FragmentForeignActivity.class, FragmentHistoricalPrice.class };
		// The child index equals the array index, and each open replaces the screen opened before
		// it.
		for (int child = 0; child < screens.length; child++) {
			@SuppressWarnings("unchecked")
			BaseFragment screen = open(child, (Class<BaseFragment>) screens[child]);
			// a COMPOSITE row with previous 7000, then one with no previous price
			((EventListener) screen).onMessage("<in _c='COMPOSITE' _p='7000' _l='7045.5'/>");
			((EventListener) screen).onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
			// Waiting on 7,070.00 makes sure the zero row was applied. 7070 − 7000 = 70.00 and 70
			// / 7000 = 1.00%.
			waitFor("the new last price", () -> text(main.findViewById(R.id.txt_idx_last)).equals("7,070.00"));
			String shown = text(main.findViewById(R.id.txt_idx_change)) + " " + text(main.findViewById(R.id.txt_idx_change_percent));
			assertEquals(screens[child].getSimpleName(), "70.00 1.00%", shown);
		}
		// Only the last screen is still in frame_main, so it is the one left.
		leave((Fragment) main.getFragmentManager().findFragmentById(R.id.frame_main), 0);
	}

	@Test
	public void stockRankingRefreshRanksTodaysStocksInTheColumnsTheDialogChose() throws Exception {
		FragmentStockRanking screen = open(1, FragmentStockRanking.class);
		View view = screen.getView();
		ListView list = (ListView) view.findViewById(R.id.lv_all);
		// The ranking stays empty until Refresh is pressed.
		assertEquals(0, list.getAdapter().getCount());
		view.findViewById(R.id.btn_refresh).performClick();
		waitFor("the ranking", () -> list.getAdapter().getCount() > 0);
		// the eight stocks by today's value: BBRI 1,382,200,000 first, AALI 146,400,000 last
		assertEquals(8, list.getAdapter().getCount());
		int[] ids = { R.id.txt_code, R.id.txt_last, R.id.txt_chg, R.id.txt_prev, R.id.txt_vol, R.id.txt_val, R.id.txt_freq };
		// Before the dialog, the visible columns are last, change and volume; the others read as
		// null.
		assertEquals(list("BBRI", "4,440", "-60", null, "310,000", null, null), row(list, 0, ids));
		assertEquals("AALI", row(list, 7, ids).get(0));
		// the code in its sector's colour (BBRI: SEC8, finance)
		assertEquals(main.getResources().getColor(R.color.financeSector),
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_code)).getCurrentTextColor());

		view.findViewById(R.id.btn_setting).performClick();
		// Switches Price Change and Volume off and Previous Price and Frequence on. Row 1 then
		// shows BBCA's previous 9,000 and frequency 820, with change and volume null.
		chooseColumns("Price Change", "Volume", "Previous Price", "Frequence");
		assertEquals(View.GONE, view.findViewById(R.id.txt_vol).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.txt_freq).getVisibility());
		assertEquals(list("BBCA", "9,100", null, "9,000", null, null, "820"), row(list, 1, ids));
		leave(screen, 0);
	}

	@Test
	public void brokerRankingStreamsEachBrokersBuyAndSellValue() throws Exception {
		FragmentBrokerRanking screen = open(2, FragmentBrokerRanking.class);
		ListView list = (ListView) screen.getView().findViewById(R.id.lv_brokerquote);
		// There is one row per broker in MarketData before any figures arrive; the wait then lasts
		// until every buy cell is shown in billions.
		assertEquals(MarketData.getInstance().brokers.size(), list.getAdapter().getCount());
		waitFor("every broker's figures", () -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) if (!brokerRow(list, i).get(1).endsWith(" B")) return false;
			return true;
		});
		// AK over all of today's trades: bought 350 lots for 146,232,000, sold 650 lots for 327,823,500
		assertEquals(list("AK", "0.15 B", "0.33 B", "-0.18 B", "0.47 B"), brokerRow(list, codes(list).indexOf("AK")));
		leave(screen, 0);
		// After leaving, no broker's brokerSummaryListeners list may still hold the screen; a
		// broker with no list passes.
		for (Object broker : MarketData.getInstance().brokers.keySet()) {
			List<?> l = (List<?>) TradingConnection.getInstance().brokerSummaryListeners.get(broker);
			assertFalse(l != null && l.contains(screen));
		}
	}

	@Test
	public void brokerActivityListsTheStocksThePickedBrokerBoughtAndSoldToday() throws Exception {
		FragmentBrokerActivity screen = open(3, FragmentBrokerActivity.class);
		View view = screen.getView();
		view.findViewById(R.id.btn_search).performClick();
		pick(R.id.lv_broker, "YP");
		ListView list = (ListView) view.findViewById(R.id.lv_brokerquote);
		waitFor("the activity", () -> list.getAdapter().getCount() > 0);
		assertEquals("YP - Mirae Asset Sekuritas", text(view.findViewById(R.id.txt_broker_name)));
		// YP traded all eight stocks today
		assertEquals(8, list.getAdapter().getCount());
		assertEquals(list("BBCA", "225,525,000", "181,250,000", "44,275,000", "406,775,000"), brokerRow(list, 0));
		assertEquals(list("AALI", "0", "34,796,000", "-34,796,000", "34,796,000"), brokerRow(list, 6));
		// a stock the broker only bought, its sell fields empty, is left out and the others still load
		screen.onMessage("<bas _data='BBCA#10#9025#9025000#0#0#0|ASII#5#5200#2600000###|TLKM#2#4100#820000#1#4100#410000'/>");
		// A count different from eight marks the message as applied.
		waitFor("the new activity", () -> list.getAdapter().getCount() != 8);
		assertEquals(list("BBCA", "TLKM"), codes(list));
		// TLKM's net is 820,000 − 410,000 = 410,000 and its total is 820,000 + 410,000 =
		// 1,230,000.
		assertEquals(list("TLKM", "820,000", "410,000", "410,000", "1,230,000"), brokerRow(list, 1));
		leave(screen, 0);
	}

	@Test
	public void foreignActivityRefreshShowsWhatForeignBrokersBoughtAndSoldPerStock() throws Exception {
		FragmentForeignActivity screen = open(4, FragmentForeignActivity.class);
		View view = screen.getView();
		ListView list = (ListView) view.findViewById(R.id.lv_brokerquote);
		view.findViewById(R.id.btn_refresh).performClick();
		waitFor("the foreign activity", () -> list.getAdapter().getCount() > 0);
		// AK and ZP are the foreign brokers; UNVR had no foreign trade
		assertEquals(list("BBCA", "BBRI", "TLKM", "ASII", "ADRO", "AALI", "MAPI"), codes(list));
		// Net 137,120,000 − 199,595,000 = −62,475,000; total 137,120,000 + 199,595,000 =
		// 336,715,000.
		assertEquals(list("BBCA", "137,120,000", "199,595,000", "-62,475,000", "336,715,000"), brokerRow(list, 0));
		leave(screen, 0);
	}

	@Test
	public void historicalPriceShowsThePickedStocksDailyPricesInTheColumnsTheDialogChoseAndUnsubscribesOnClose() throws Exception {
		FragmentHistoricalPrice screen = open(5, FragmentHistoricalPrice.class);
		View view = screen.getView();
		view.findViewById(R.id.btn_search).performClick();
		pick(R.id.lv_stock, "BBCA");
		ListView list = (ListView) view.findViewById(R.id.lv_all);
		waitFor("the history", () -> list.getAdapter().getCount() > 0);
		assertEquals("BBCA - Bank Central Asia Tbk", text(view.findViewById(R.id.txt_stock_name)));
		// today from the stock record, then the 209 history days that have a day before, newest first
		assertEquals(210, list.getAdapter().getCount());
		int[] ids = { R.id.txt_code, R.id.txt_last, R.id.txt_chg, R.id.txt_prev, R.id.txt_vol, R.id.txt_val, R.id.txt_freq };
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Today's change of 100 is 9,100 − 9,000. Row 1's previous price, shown after the dialog,
		// is 9,000 − 41 = 8,959.
		assertEquals(list(today, "9,100", "100", null, "125,000", null, null), row(list, 0, ids));
		assertEquals(list("2026-12-11", "9,000", "41", null, "95,500", null, null), row(list, 1, ids));

		view.findViewById(R.id.btn_setting).performClick();
		// Switches Last Price and Volume off and Previous Price and Value on, which the next two
		// assertions check through the headers.
		chooseColumns("Last Price", "Volume", "Previous Price", "Value");
		assertEquals(View.GONE, view.findViewById(R.id.txt_last).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.txt_prev).getVisibility());
		// Value appears in short form as 1B, and change stays visible.
		assertEquals(list(today, null, "100", "9,000", null, "1B", null), row(list, 0, ids));
		assertEquals(list("2026-12-11", null, "41", "8,959", null, "1B", null), row(list, 1, ids));
		// Leaving checks the COMPOSITE unsubscription for this screen too.
		leave(screen, 0);
	}
}
