/*
 * Exercises ActMain's left menu before and after a trading login, the PIN dialog, trading logout,
 * the icon grid and the Logout group. Each test opens ActMain through StandIn.main() with
 * MarketData's ready flag cleared, so it starts from the seven-group menu. The helpers read group
 * and child titles by asking the menu's adapter for rows, and pick clicks a child by its flat
 * position. Login and logout complete asynchronously, so the tests wait on MarketData.isReady() or
 * on the group count changing between 7 and 8 before checking the rebuilt menu. The logout test
 * then sends a buy order through TradingConnection to show that the server refuses it.
 */
package com.lorlalor.profindo.fragments;

import static com.lorlalor.profindo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.activities.ActStartup;
import com.lorlalor.profindo.dialogs.DialogLoginTrading;
import com.lorlalor.profindo.fragments.about.FragmentAbout;
import com.lorlalor.profindo.fragments.orders.FragmentOrderTracking;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.market.TradingConnection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradingMenuTest {

	/**
	 * The activity under test, opened anew in openMain before each test.
	 */
	private ActMain main;

	@Before
	public void openMain() throws Exception {
		// MarketData is a shared singleton, so its ready flag is cleared before the activity
		// opens, and each test starts in the not-logged-in state it expects, whatever an earlier
		// test left.
		MarketData.getInstance().setReady(false);
		main = StandIn.main();
	}

	private ExpandableListView menu() {
		return (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
	}

	/** The left menu's group titles, as the list draws them. */
	private List<String> groups() {
		List<String> titles = new ArrayList<String>();
		ExpandableListView menu = menu();
		// getGroupView is called with a null convert view, so the adapter builds each group row
		// rather than reusing one, and groups the list has not laid out are read too.
		for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++)
			titles.add(((TextView) menu.getExpandableListAdapter().getGroupView(i, false, null, menu).findViewById(R.id.txt_menu_name)).getText().toString());
		return titles;
	}

	private String child(int group, int child) {
		ExpandableListView menu = menu();
		return ((TextView) menu.getExpandableListAdapter().getChildView(group, child, false, null, menu).findViewById(R.id.txt_menu_name)).getText().toString();
	}

	private void pick(int group, int child) {
		ExpandableListView menu = menu();
		// The group is expanded first so that the child has a place in the flat list;
		// performItemClick takes that flat position.
		menu.expandGroup(group);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	private Fragment shown() {
		return main.getFragmentManager().findFragmentById(R.id.frame_main);
	}

	/** ACCOUNT > Login Trading, the PIN typed and submitted. */
	private DialogLoginTrading loginTrading(String pin) throws Exception {
		// Checks the menu's shape: in the eight-group menu built after a trading login, this
		// position is Portfolio instead.
		assertEquals("Login Trading", child(4, 0));
		pick(4, 0);
		DialogLoginTrading dialog = (DialogLoginTrading) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.field_password)).setText(pin);
		dialog.findViewById(R.id.btn_submit).performClick();
		return dialog;
	}

	@Test
	public void loginTradingWithTheRightPinRebuildsTheMenuAndItsPositionsOpenTheirScreens() throws Exception {
		assertEquals("[MARKET INFO, SUMMARY, SCANNER, CHART, ACCOUNT, ABOUT, LOGOUT]", groups().toString());
		DialogLoginTrading dialog = loginTrading("123456");
		// The login answer arrives asynchronously, and MarketData turns ready once the server
		// accepts the PIN.
		waitFor("the trading login", () -> MarketData.getInstance().isReady());
		assertEquals("Login Trading OK", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// The rebuild adds ORDERS as group 5, which moves ABOUT to 6 and LOGOUT to 7, and
		// ACCOUNT's first two children become Portfolio and Logout Trading.
		waitFor("the rebuilt menu", () -> groups().size() == 8);
		assertEquals("[MARKET INFO, SUMMARY, SCANNER, CHART, ACCOUNT, ORDERS, ABOUT, LOGOUT]", groups().toString());
		assertEquals("Portfolio", child(4, 0));
		assertEquals("Logout Trading", child(4, 1));
		assertEquals("Order Tracking", child(5, 4));
		// what each rebuilt position shows is what it opens
		pick(5, 4);
		waitFor("Order Tracking", () -> shown() instanceof FragmentOrderTracking);
		assertTrue(shown().getView().findViewById(R.id.lv_order_tracking) instanceof ListView);
		assertEquals("Contact Us", child(6, 0));
		pick(6, 0);
		waitFor("About", () -> shown() instanceof FragmentAbout);
		assertEquals(main.getString(R.string.sample_text), ((TextView) shown().getView().findViewById(R.id.txt_about)).getText().toString());
	}

	@Test
	public void aWrongPinShowsTheServersTextOnTheField() throws Exception {
		DialogLoginTrading dialog = loginTrading("000000");
		EditText pin = (EditText) dialog.findViewById(R.id.field_password);
		// A refused PIN is shown as the field's error rather than as a toast; the dialog stays
		// open and MarketData stays not ready.
		waitFor("the field error", () -> pin.getError() != null);
		assertEquals("Invalid PIN.", pin.getError().toString());
		assertFalse(MarketData.getInstance().isReady());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aTradingLoginReplyThatBeginsWithOkLogsIn() throws Exception {
		pick(4, 0);
		DialogLoginTrading dialog = (DialogLoginTrading) ShadowDialog.getLatestDialog();
		// the success marker at the start of the server's text
		dialog.onMessage("<logintrading _data='OK'/>");
		waitFor("the trading login", () -> MarketData.getInstance().isReady());
		assertFalse(dialog.isShowing());
		waitFor("the rebuilt menu", () -> groups().size() == 8);
	}

	@Test
	public void logoutTradingClearsReadyRebuildsTheMenuAndTellsTheServer() throws Exception {
		loginTrading("123456");
		waitFor("the rebuilt menu", () -> groups().size() == 8);
		assertEquals("Logout Trading", child(4, 1));
		pick(4, 1);
		// Unlike login, the ready flag is already cleared when pick returns; only the rebuild back
		// to seven groups needs a wait.
		assertFalse(MarketData.getInstance().isReady());
		waitFor("the rebuilt menu", () -> groups().size() == 7);
		assertEquals("Login Trading", child(4, 0));
		// the server has ended the trading session: an order sent now is refused as without the PIN
		final String[] answer = new String[1];
		// Only onMessage keeps the reply; the other callbacks are left empty. The order is for
		// account D0001 and stock BBCA at 9000.
		TradingConnection.getInstance().buyOrder(new EventListener() {
			public void onOpen() {}
			public void onClose() {}
			public void onMessage(String message) { answer[0] = message; }
			public void onConnectionChanged(boolean connected) {}
			public void onError(String message) {}
		}, "D0001", "0RG", "0", "BBCA", 9000, 1);
		waitFor("the order's answer", () -> answer[0] != null);
		// The reply's _status attribute holds a number, and getOrderMessage turns it into the text
		// the app shows for that status.
		assertEquals("Please Login Trading (Invalid PIN), Order Canceled.", MarketData.getInstance().getOrderMessage(Integer.parseInt(PacketUtils.extractQuoted(answer[0], " _status="))));
	}

	@Test
	public void theIconGridsTradingEntriesAskForThePinThenOpenTheirScreens() throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// Grid item 8 is a trading entry: before the login it opens the PIN dialog, and after the
		// menu has been rebuilt the same click opens FragmentBuy.
		grid.performItemClick(null, 8, 8);
		DialogLoginTrading dialog = (DialogLoginTrading) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.field_password)).setText("123456");
		dialog.findViewById(R.id.btn_submit).performClick();
		waitFor("the rebuilt menu", () -> groups().size() == 8);
		grid.performItemClick(null, 8, 8);
		waitFor("Buy", () -> shown() instanceof FragmentBuy);
	}

	@Test
	public void theLogoutGroupAsksAndReturnsToTheLoginScreen() throws Exception {
		// Group 6 is LOGOUT in the seven-group menu; the group header itself is clicked, by its
		// packed group position, and it asks for confirmation.
		menu().performItemClick(null, menu().getFlatListPosition(ExpandableListView.getPackedPositionForGroup(6)), 0);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Logout?", shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming starts ActStartup and finishes the main activity.
		assertEquals(ActStartup.class.getName(), StandIn.nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
