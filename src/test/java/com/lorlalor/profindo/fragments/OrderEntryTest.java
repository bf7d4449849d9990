/*
 * Drives the trading screens through TradingMenu, which is built afresh before each test, picking
 * Buy, Sell and Orders from the menu's group 5 and waiting on each screen because its data arrives
 * asynchronously. The buy and sell tests share pickStock and execute: a stock is chosen through
 * the stock dialog, the form is filled, and execute confirms the order and returns the toast
 * produced by the server's answer. orders() then opens the Orders list so a placed order can be
 * found as a row string such as BBCA B 8,950 3 O. The subscription test reads TradingConnection's
 * orderBookListeners map directly.
 */
package com.lorlalor.profindo.fragments;

import static com.lorlalor.profindo.StandIn.waitFor;
import static com.lorlalor.profindo.TradingMenu.rows;
import static com.lorlalor.profindo.TradingMenu.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.TradingMenu;
import com.lorlalor.profindo.fragments.orders.FragmentOrders;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.Pair;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy and Sell, as a user places an order, and the order under Orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {

	/**
	 * Rebuilt before each test by loginTrading; the tests move between screens with its pick and
	 * read the current screen with shown.
	 */
	private TradingMenu menu;

	@Before
	public void loginTrading() throws Exception {
		// The tests open group 5, which is ORDERS only in the eight-group menu that a trading
		// login builds, so each test relies on this TradingMenu having reached that state.
		menu = new TradingMenu();
	}

	/** Taps the stock field and picks the code in the stock dialog. */
	private void pickStock(View screen, String code) {
		screen.findViewById(R.id.field_stock_code).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView stocks = (ListView) dialog.findViewById(R.id.lv_stock);
		// The loop has no break, so each row whose Pair key equals the code is clicked; with no
		// match nothing is clicked.
		for (int i = 0; i < stocks.getAdapter().getCount(); i++)
			if (((Pair) stocks.getAdapter().getItem(i)).getKey().equals(code)) stocks.performItemClick(null, i, i);
	}

	/** Execute, then OK on the confirmation; returns the order message shown. */
	private String execute(View screen, String confirmation) throws Exception {
		screen.findViewById(R.id.btn_execute).performClick();
		// The latest dialog is the confirmation opened by Execute; its message is compared word
		// for word, including the screen's own wording, before OK is pressed.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(confirmation, org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
		// Clearing the toasts first means the wait below ends only on the toast caused by this
		// order, not on one left from an earlier step.
		ShadowToast.reset();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the order status", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private List<String> orders() throws Exception {
		// Child 2 of group 5 opens FragmentOrders; the wait also requires at least one row,
		// because the order list fills after the screen is shown.
		menu.pick(5, 2);
		waitFor("Orders", () -> menu.shown() instanceof FragmentOrders && ((ListView) menu.shown().getView().findViewById(R.id.lv_order)).getAdapter().getCount() > 0);
		return rows((ListView) menu.shown().getView().findViewById(R.id.lv_order), R.id.txt_stock, R.id.txt_bs, R.id.txt_price, R.id.txt_vol, R.id.txt_sts);
	}

	@Test
	public void aBuyOrderGoesToTheServerShowsInTheOrderBookAndUnderOrders() throws Exception {
		menu.pick(5, 0);
		waitFor("Buy", () -> menu.shown() instanceof FragmentBuy);
		View buy = menu.shown().getView();
		// the first account, and its trading limit from the portfolio
		assertEquals("D0001", text(buy, R.id.field_account_id));
		waitFor("the trading limit", () -> text(buy, R.id.txt_max_buy).length() > 0);
		pickStock(buy, "BBCA");
		assertEquals("BBCA", text(buy, R.id.field_stock_code));
		((EditText) buy.findViewById(R.id.txt_price)).setText("8950");
		buy.findViewById(R.id.btn_all_cash).performClick();
		long allCash = Long.parseLong(text(buy, R.id.txt_volume));
		// The all-cash volume in lots, times the price and 100 shares a lot, may exceed the
		// trading limit by at most one lot, 8950 x 100 = 895000; the limit text has its commas
		// removed before parsing.
		assertTrue(allCash > 0 && allCash * 8950 * 100 <= Double.parseDouble(text(buy, R.id.txt_max_buy).replace(",", "")) + 895000);
		EditText volume = (EditText) buy.findViewById(R.id.txt_volume);
		volume.setText("3");
		// The test sends a key-up after setText so the value, fee and payable fields are
		// recomputed before they are read.
		volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3));
		// 8950 x 3 lots x 100 shares, fee 0.15 %
		assertEquals("2,685,000", text(buy, R.id.txt_stock_value));
		// 0.15 % of 2,685,000 is 4,027.5, shown as 4,028; the payable is the value plus the fee,
		// 2,685,000 + 4,028.
		assertEquals("4,028", text(buy, R.id.txt_trans_fee));
		assertEquals("2,689,028", text(buy, R.id.txt_payable));

		assertEquals("Order Sent.", execute(buy, "Are your sure to Buy BBCA 3 Lot @8950?"));
		// the stock's book, with the best bid next to the offers
		ListView book = (ListView) buy.findViewById(R.id.lv_orderbook);
		// Row 0 is the Bid heading and row 5 the Offer heading, so row 4 is the last row under
		// Bid; the book fills asynchronously, so the test waits until that row has a price.
		waitFor("the bid", () -> rows(book, R.id.txt_price).get(4).length() > 0);
		assertEquals("Bid", rows(book, R.id.txt_price).get(0));
		assertEquals("Offer", rows(book, R.id.txt_price).get(5));

		// The expected string joins the stock, side, price, volume and status texts of one order
		// row.
		assertTrue(orders().contains("BBCA B 8,950 3 O"));
	}

	@Test
	public void aBuyOverTheTradingLimitIsRefusedWithTheServersStatus() throws Exception {
		menu.pick(5, 0);
		waitFor("Buy", () -> menu.shown() instanceof FragmentBuy);
		View buy = menu.shown().getView();
		pickStock(buy, "BBCA");
		((EditText) buy.findViewById(R.id.txt_price)).setText("9000");
		((EditText) buy.findViewById(R.id.txt_volume)).setText("100000");
		// 9000 x 100000 lots x 100 shares is 90,000,000,000, and the toast carries the server's
		// refusal instead of Order Sent.
		assertEquals("Over Limit, Order Canceled.", execute(buy, "Are your sure to Buy BBCA 100000 Lot @9000?"));
	}

	@Test
	public void leavingBuyAfterClearUnsubscribesTheBookItSubscribed() throws Exception {
		menu.pick(5, 0);
		waitFor("Buy", () -> menu.shown() instanceof FragmentBuy);
		Fragment buy = menu.shown();
		pickStock(buy.getView(), "ASII");
		// Picking a stock puts the Buy fragment itself into the list kept under that code in
		// TradingConnection's orderBookListeners.
		assertTrue(((List) TradingConnection.getInstance().orderBookListeners.get("ASII")).contains(buy));
		buy.getView().findViewById(R.id.btn_clear).performClick();
		// Leaving Buy for Orders after Clear is the step under test; the wait makes sure the Buy
		// fragment has been replaced before the list is checked again.
		menu.pick(5, 2);
		waitFor("Orders", () -> menu.shown() instanceof FragmentOrders);
		assertFalse(((List) TradingConnection.getInstance().orderBookListeners.get("ASII")).contains(buy));
	}

	@Test
	public void aSellOrderOfAllLotsLessTheOpenSellsAppearsUnderOrders() throws Exception {
		menu.pick(5, 1);
		waitFor("Sell", () -> menu.shown() instanceof FragmentSell);
		View sell = menu.shown().getView();
		assertEquals("D0001", text(sell, R.id.field_account_id));
		// the portfolio's sellable shares of the picked stock: 20 lots of BBCA
		waitFor("the portfolio", () -> !((FragmentSell) menu.shown()).maxSellByCode.isEmpty());
		pickStock(sell, "BBCA");
		assertEquals("20", text(sell, R.id.txt_max_sell));
		((EditText) sell.findViewById(R.id.txt_price)).setText("9500");
		// All Lot copies the max sell of 20 into the volume field.
		sell.findViewById(R.id.btn_all_lot).performClick();
		assertEquals("20", text(sell, R.id.txt_volume));
		((EditText) sell.findViewById(R.id.txt_volume)).setText("4");
		sell.findViewById(R.id.txt_volume).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_4));
		// 9500 x 4 x 100 less the account's fee of 0.15 %
		assertEquals("3,800,000", text(sell, R.id.txt_stock_value));
		// 0.15 % of 3,800,000 is 5,700, and 3,800,000 - 5,700 = 3,794,300.
		assertEquals("3,794,300", text(sell, R.id.txt_receivable));
		assertEquals("Order Sent.", execute(sell, "Are your sure to Sell BBCA 4 Lot @9500?"));
		// The same row format as the buy test, with S as the side.
		assertTrue(orders().contains("BBCA S 9,500 4 O"));
	}
}
