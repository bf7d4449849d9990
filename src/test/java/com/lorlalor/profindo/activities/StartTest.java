/*
 * Robolectric tests that drive the real start-up path against the server started by
 * StandIn.server(), which is started once per JVM. They cover the splash-to-main flow, a login
 * tapped while the connection is down, the server setting, a wrong password, navigation from the
 * icon grid and the left menu, and a second login that ends this session. MarketData and
 * TradingConnection are singletons, so state set by one test can carry into the next. That is why
 * the server-setting test restores the host in a finally block.
 */
package com.lorlalor.profindo.activities;

import static com.lorlalor.profindo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.fragments.trade.FragmentCompleteBook;
import com.lorlalor.profindo.fragments.trade.FragmentLiveTrade;
import com.lorlalor.profindo.market.DesCipher;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Reads a TextView's current text by id so assertions can compare plain strings.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The start as a user makes it: splash, login screen, login as the data file's demo user, main screen. */
	@Test
	public void splashLoginScreenAndRightPasswordOpenTheMainScreenWithTheIndexHeader() throws Exception {
		StandIn.server();
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		// SplashThread starts the login screen after the splash delay; nextStarted keeps idling
		// the main looper until that Intent appears, for up to ten seconds.
		Intent next = StandIn.nextStarted(splash);
		assertEquals(ActStartup.class.getName(), next.getComponent().getClassName());

		ActStartup startup = Robolectric.buildActivity(ActStartup.class, next).setup().get();
		assertTrue(startup.findViewById(R.id.field_username) instanceof EditText);
		assertTrue(startup.findViewById(R.id.field_password) instanceof EditText);
		assertTrue(startup.findViewById(R.id.btn_login) instanceof Button);
		assertTrue(startup.findViewById(R.id.btn_setting) instanceof Button);
		// COMPOSITE in the data file: previous 7000, last 7045.5
		waitFor("the index quote", () -> text(startup, R.id.txt_ihsgBig).length() > 0);
		// The last value 7045.5 is shown with a thousands separator and two decimals.
		assertEquals("7,045.50", text(startup, R.id.txt_ihsgBig));
		// The change is 7045.5 - 7000 = 45.5, and 45.5 / 7000 = 0.0065, shown as 0.65%.
		assertEquals("45.50 (0.65%)", text(startup, R.id.txt_ihsgChg));
		assertFalse(text(startup, R.id.txt_ihsgTime).isEmpty());

		((EditText) startup.findViewById(R.id.field_username)).setText("demo");
		((EditText) startup.findViewById(R.id.field_password)).setText("demo123");
		startup.findViewById(R.id.btn_login).performClick();
		// Robolectric does not launch the started activity itself, so the main screen is built
		// from the Intent that the login started.
		ActMain main = Robolectric.buildActivity(ActMain.class, StandIn.nextStarted(startup)).setup().get();
		MarketData data = MarketData.getInstance();
		// The stock names, quote names and messages are loaded into MarketData during login,
		// before the main screen opens.
		assertEquals("Bank Central Asia Tbk", data.getStockName("BBCA"));
		assertEquals("Demo Investor", data.getQuoteName("D0001"));
		assertTrue(data.messages.contains("LQ45"));

		// The header is filled by runnables posted to the UI thread, so the test idles the looper
		// until the last value appears.
		waitFor("the COMPOSITE header", () -> text(main, R.id.txt_idx_last).length() > 0);
		assertEquals("7,045.50", text(main, R.id.txt_idx_last));
		assertEquals("7,000.00", text(main, R.id.txt_idx_previous));
		assertEquals("7,060.25", text(main, R.id.txt_idx_high));
		assertEquals("18,500,000,000", text(main, R.id.txt_idx_volume));
		// The header shows the traded value scaled, with a " B" suffix.
		assertEquals("9,850.00 B", text(main, R.id.txt_idx_value));
		waitFor("the IDX time", () -> text(main, R.id.txt_time).startsWith("IDX Time"));

		// These lines only print what the main screen shows, for reading in the test output;
		// nothing here is asserted.
		System.out.println("Main screen: " + text(main, R.id.txt_time) + ", user " + text(main, R.id.txt_username));
		System.out.println("COMPOSITE " + text(main, R.id.txt_idx_last) + " " + text(main, R.id.txt_idx_change) + " ("
				+ text(main, R.id.txt_idx_change_percent) + ")  prev " + text(main, R.id.txt_idx_previous) + "  open "
				+ text(main, R.id.txt_idx_open) + "  high " + text(main, R.id.txt_idx_high) + "  low " + text(main, R.id.txt_idx_low)
				+ "  vol " + text(main, R.id.txt_idx_volume) + "  val " + text(main, R.id.txt_idx_value));
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++)
			System.out.println("Menu: " + ((TextView) menu.getExpandableListAdapter().getGroupView(i, false, null, menu)
					.findViewById(R.id.txt_menu_name)).getText());
	}

	/** Login tapped while the connection is not up yet: the tap returns at once, and the login goes on once it is. */
	@Test
	public void loginTappedBeforeTheConnectionIsUpLeavesTheScreenFreeAndLogsInWhenItComes() throws Exception {
		StandIn.server();
		TradingConnection connection = TradingConnection.getInstance();
		// Waits until the connection is actually up, so the false written below is a deliberate
		// flip and not a real outage.
		waitFor("the connection", connection::isConnected);
		ActStartup startup = Robolectric.buildActivity(ActStartup.class).setup().get();
		((EditText) startup.findViewById(R.id.field_username)).setText("demo");
		((EditText) startup.findViewById(R.id.field_password)).setText("demo123");
		// Reflection writes the private connected flag, so the connection looks down without
		// closing its socket.
		Field connected = TradingConnection.class.getDeclaredField("connected");
		connected.setAccessible(true);
		connected.setBoolean(connection, false);
		// a slow server: the connection comes up three seconds later
		new Thread(() -> {
			try {
				Thread.sleep(3000);
				connected.setBoolean(connection, true);
			} catch (Exception e) {
			}
		}).start();
		// The click must return while the flag is still false and leave a dialog showing.
		startup.findViewById(R.id.btn_login).performClick();
		assertFalse(connection.isConnected());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// nextStarted waits for up to ten seconds, which covers the three-second delay before the
		// login goes on.
		assertEquals(ActMain.class.getName(), StandIn.nextStarted(startup).getComponent().getClassName());
	}

	@Test
	public void settingPicksTheServer() throws Exception {
		ActStartup startup = Robolectric.buildActivity(ActStartup.class).setup().get();
		startup.findViewById(R.id.btn_setting).performClick();
		Dialog setting = ShadowDialog.getLatestDialog();
		Spinner servers = (Spinner) setting.findViewById(R.id.field_server);
		// The server spinner offers four entries.
		assertEquals(4, servers.getCount());
		try {
			servers.setSelection(3);
			setting.findViewById(R.id.btn_save).performClick();
			// Saving entry 3 writes its host into the shared MarketData.
			assertEquals("203.0.113.20", MarketData.getInstance().host);
			assertFalse(setting.isShowing());
		} finally {
			// back to this machine's server before anything connects
			servers.setSelection(1);
			// The finally block saves entry 1 again, so later tests in this JVM connect to the
			// same server as before.
			setting.findViewById(R.id.btn_save).performClick();
		}
		assertEquals("demo.trading.example", MarketData.getInstance().host);
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndTheFieldError() throws Exception {
		// The server's message appears as a toast and the password field gets an error; no next
		// screen may be started.
		ActStartup startup = StandIn.login("demo", "wrong");
		EditText password = (EditText) startup.findViewById(R.id.field_password);
		waitFor("the field error", () -> password.getError() != null);
		assertEquals("Invalid user ID or password.", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(startup).getNextStartedActivity() == null);
	}

	@Test
	public void theIconGridAndTheLeftMenuOpenTheirScreens() throws Exception {
		ActMain main = StandIn.main();
		// the icon grid opens its screen
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// Grid position 1 opens Complete Book in frame_main.
		grid.performItemClick(null, 1, 1);
		waitFor("Complete Book", () -> main.getFragmentManager().findFragmentById(R.id.frame_main) instanceof FragmentCompleteBook);

		// the left menu opens, and picking Live Trade shows it and closes the menu
		main.findViewById(R.id.btn_left).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		menu.expandGroup(0);
		// Group 0, child 0 is Live Trade; showing it calls onMenuFragmentShown, which closes the
		// menu.
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		waitFor("Live Trade", () -> main.getFragmentManager().findFragmentById(R.id.frame_main) instanceof FragmentLiveTrade);
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void aLoginElsewhereShowsMultipleLoginFoundAndReturnsToTheLoginScreen() throws Exception {
		ActMain main = StandIn.main();
		// A second socket logs in as the same user, which makes the server end the session already
		// open in the app.
		try (Socket other = new Socket("demo.trading.example", 9000)) {
			Writer out = new OutputStreamWriter(other.getOutputStream());
			// The request is wrapped in an encrypt element whose _data attribute holds the
			// DesCipher output.
			out.write("<encrypt _data='" + DesCipher.encrypt("<req _type='login' _data='demo|demo123|[00]' _time='1' />") + "' />\n");
			out.flush();
			// The wait stays inside the try block, so the second socket remains open until the
			// alert is showing.
			waitFor("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		}
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Multiple Login Found", shadowOf(alert).getTitle().toString());
		// OK runs LoginConflictOkListener; the test expects the login screen to be started and the
		// main screen to finish.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(ActStartup.class.getName(), StandIn.nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
