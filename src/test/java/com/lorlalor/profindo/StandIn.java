package com.lorlalor.profindo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.activities.ActStartup;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import tradingserver.TradingServer;

/** Test helper: the trading-server stand-in, and the app's own login path to its main screen. */
public final class StandIn {

	/**
	 * One server shared by every test in this class loader, built on the first call.
	 */
	private static TradingServer server;

	/**
	 * Synchronized so tests calling at once build and start only one server.
	 */
	public static synchronized TradingServer server() throws Exception {
		if (server == null) {
			server = new TradingServer("stubs/tradingserver/market.txt");
			try {
				// When the bind fails, this instance stays unstarted but is still cached and
				// returned.
				server.start();
			} catch (BindException alreadyRunning) {
				// started by an earlier sandbox of this JVM
			}
		}
		return server;
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(String what, BooleanSupplier condition) throws Exception {
		// The ten-second deadline is wall-clock time, so a slow machine gets fewer polls, not more
		// time.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs queued main-looper tasks before each check, because view updates posted there
			// stay pending until then.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			// The short sleep lets background threads deliver replies between polls.
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** Types the user and password on a fresh login screen and presses Login. */
	public static ActStartup login(String user, String password) throws Exception {
		// Makes sure the server is up before the login screen is built.
		server();
		ActStartup startup = Robolectric.buildActivity(ActStartup.class).setup().get();
		((EditText) startup.findViewById(R.id.field_username)).setText(user);
		((EditText) startup.findViewById(R.id.field_password)).setText(password);
		// Returns right after the click; the reply comes later, so callers wait with nextStarted
		// or waitFor.
		startup.findViewById(R.id.btn_login).performClick();
		return startup;
	}

	/** The next screen an activity started, waited for. */
	public static Intent nextStarted(Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda keeps it in next[0]
		// rather than asking twice.
		waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Logs in as the data file's demo user and returns the main screen that the login opens. */
	public static ActMain main() throws Exception {
		Intent intent = nextStarted(login("demo", "demo123"));
		return Robolectric.buildActivity(ActMain.class, intent).setup().get();
	}
}
