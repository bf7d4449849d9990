/*
 * Drives the Orders, Trades and Buy screens through TradingMenu and checks what the server sends
 * back into their lists, dialogs, toasts and COMPOSITE header. The helpers share one pattern. They
 * clear a field the screen writes, click, then poll with waitFor until the field fills again, so
 * each assertion reads a finished answer rather than a stale one. Order rows are compared as the
 * joined texts of their columns and are found again by that text before their buttons are pressed.
 */
package com.lorlalor.profindo.fragments.orders;

import static com.lorlalor.profindo.StandIn.waitFor;
import static com.lorlalor.profindo.TradingMenu.rows;
import static com.lorlalor.profindo.TradingMenu.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.TradingMenu;
import com.lorlalor.profindo.fragments.FragmentBuy;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.Pair;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * Stock, side, price, volume and status; a row read through these looks like "TLKM S 4,100 10
	 * O".
	 */
	private static final int[] ORDER_COLUMNS = { R.id.txt_stock, R.id.txt_bs, R.id.txt_price, R.id.txt_vol, R.id.txt_sts };

	private static ListView list(FragmentOrders orders) {
		return (ListView) orders.getView().findViewById(R.id.lv_order);
	}

	/** Presses Refresh and waits for the list the server answers. */
	private static List<String> refresh(FragmentOrders orders) throws Exception {
		// Clearing the buy total first means the wait below ends only on a value this refresh
		// wrote, not on one left by an earlier list.
		orders.txtBuy.setText("");
		orders.getView().findViewById(R.id.btn_refresh).performClick();
		// the totals are written last
		waitFor("the order list", () -> orders.txtBuy.length() > 0);
		// each answer is taken once: the screen no longer waits under searchorder
		assertFalse(((List<?>) TradingConnection.getInstance().responseListeners.get("searchorder")).contains(orders));
		// The rows are read only after the totals are in, so the list already holds this answer.
		return rows(list(orders), ORDER_COLUMNS);
	}

	/** The row showing the given columns. */
	private static View row(FragmentOrders orders, String shown) {
		// The same strings refresh returns; indexOf takes the first matching row, and on no match
		// the assertion message lists every row shown.
		int i = rows(list(orders), ORDER_COLUMNS).indexOf(shown);
		assertTrue(shown + " in " + rows(list(orders), ORDER_COLUMNS), i >= 0);
		// A fresh view from the adapter for that index, with no recycled view, so clicks on its
		// buttons go to the matched order.
		return list(orders).getAdapter().getView(i, null, list(orders));
	}

	/** OK on the confirmation the order dialog asks, then the order message shown. */
	private static String confirm() throws Exception {
		// The cast expects the newest dialog to be the AlertDialog asking for confirmation.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Reset first so the wait below ends only on a toast raised after this OK.
		ShadowToast.reset();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the order status", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void amendAndWithdrawChangeAnOpenOrderAndTheListShowsItAfterRefresh() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentOrders orders = app.open(5, 2, FragmentOrders.class);
		assertEquals("D0001", ((TextView) orders.getView().findViewById(R.id.btn_account)).getText().toString());
		// the data file's open sell of 10 TLKM at 4100
		List<String> shown = refresh(orders);
		assertTrue(shown.toString(), shown.contains("TLKM S 4,100 10 O"));
		assertTrue(shown.contains("BBCA B 9,025 5 M"));

		// After amending, the old row shows status A with its amend button disabled, and a new
		// open row carries price 4,150 and volume 8.
		row(orders, "TLKM S 4,100 10 O").findViewById(R.id.btn_a).performClick();
		Dialog amend = ShadowDialog.getLatestDialog();
		((EditText) amend.findViewById(R.id.field_new_price)).setText("4150");
		((EditText) amend.findViewById(R.id.field_new_volume)).setText("8");
		amend.findViewById(R.id.btn_execute).performClick();
		assertEquals("Order Sent.", confirm());
		assertFalse(amend.isShowing());
		shown = refresh(orders);
		assertTrue(shown.toString(), shown.contains("TLKM S 4,100 10 A"));
		assertTrue(shown.contains("TLKM S 4,150 8 O"));
		assertFalse(row(orders, "TLKM S 4,100 10 A").findViewById(R.id.btn_a).isEnabled());

		// the Orders screen has the connection's listener back: its IDX time goes on
		orders.txtTime.setText("");
		waitFor("the IDX time", () -> orders.txtTime.getText().toString().startsWith("IDX Time"));

		row(orders, "TLKM S 4,150 8 O").findViewById(R.id.btn_w).performClick();
		Dialog withdraw = ShadowDialog.getLatestDialog();
		// The withdraw dialog comes prefilled with the order's current price.
		assertEquals("4150", ((EditText) withdraw.findViewById(R.id.field_price)).getText().toString());
		withdraw.findViewById(R.id.btn_execute).performClick();
		assertEquals("Order Sent.", confirm());
		shown = refresh(orders);
		assertTrue(shown.toString(), shown.contains("TLKM S 4,150 8 C"));
		// the status shows in its colour
		assertEquals(orders.getResources().getColor(R.color.withdrawStatus),
				((TextView) row(orders, "TLKM S 4,150 8 C").findViewById(R.id.txt_sts)).getCurrentTextColor());
	}

	/** The header's change and percent after a COMPOSITE row with previous 7000, then one with no previous price. */
	private static String changeWithoutPrevious(TradingMenu app, EventListener screen) throws Exception {
		View main = app.main.getWindow().getDecorView();
		// The first row sets the kept previous price to 7000. The second has 0, so the header must
		// measure 7070 against the kept 7000: 7070 − 7000 = 70.00, and 70 / 7000 = 1.00%.
		screen.onMessage("<in _c='COMPOSITE' _p='7000' _l='7045.5'/>");
		screen.onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
		// Waiting on the last price makes sure the second row has been applied before change and
		// percent are read.
		waitFor("the new last price", () -> text(main, R.id.txt_idx_last).equals("7,070.00"));
		return text(main, R.id.txt_idx_change) + " " + text(main, R.id.txt_idx_change_percent);
	}

	@Test
	public void ordersAndTradesKeepTheLastPreviousPriceWhenACompositeRowHasNone() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentOrders orders = app.open(5, 2, FragmentOrders.class);
		// the stand-in's own COMPOSITE row first
		waitFor("the Orders COMPOSITE row", () -> orders.indexPrevPrice == 7000);
		assertEquals("70.00 1.00%", changeWithoutPrevious(app, orders));
		FragmentTrades trades = app.open(5, 3, FragmentTrades.class);
		waitFor("the Trades COMPOSITE row", () -> trades.indexPrevPrice == 7000);
		assertEquals("70.00 1.00%", changeWithoutPrevious(app, trades));
	}

	@Test
	public void aBuyAtTheMarketMatchesAndTradesShowsItWithTotals() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentBuy buy = app.open(5, 0, FragmentBuy.class);
		View screen = buy.getView();
		screen.findViewById(R.id.field_stock_code).performClick();
		ListView stocks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_stock);
		// Taps the UNVR entry of the stock picker; if no entry matches, no stock is picked.
		for (int i = 0; i < stocks.getAdapter().getCount(); i++)
			if (((Pair) stocks.getAdapter().getItem(i)).getKey().equals("UNVR")) stocks.performItemClick(null, i, i);
		// UNVR's last price is 2720: a buy at 2800 matches there
		((EditText) screen.findViewById(R.id.txt_price)).setText("2800");
		((EditText) screen.findViewById(R.id.txt_volume)).setText("2");
		// Sending opens the confirmation that confirm() accepts.
		screen.findViewById(R.id.btn_execute).performClick();
		assertEquals("Order Sent.", confirm());

		FragmentTrades trades = app.open(5, 3, FragmentTrades.class);
		ListView list = (ListView) trades.getView().findViewById(R.id.lv_trades);
		// The wait ends as soon as the adapter holds any row.
		waitFor("the trade list", () -> list.getAdapter().getCount() > 0);
		// the data file's matched buy of BBCA, and this one
		assertEquals("[BBCA B 9,025 5, UNVR B 2,720 2]", rows(list, R.id.txt_stock, R.id.txt_bs, R.id.txt_price, R.id.txt_qty).toString());
		// Buy total: BBCA 9,025 × 5 × 100 = 4,512,500 plus UNVR 2,720 × 2 × 100 = 544,000, giving
		// 5,056,500. With no sells, the net equals it.
		assertEquals("5,056,500", text(trades.getView(), R.id.txt_buy));
		assertEquals("0", text(trades.getView(), R.id.txt_sell));
		assertEquals("5,056,500", text(trades.getView(), R.id.txt_net));
		// the progress dialog went with the list
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
