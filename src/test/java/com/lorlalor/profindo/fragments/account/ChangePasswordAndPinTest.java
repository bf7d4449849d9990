/*
 * Drives the change-password and change-PIN screens, children 2 and 3 of the trading menu's
 * ACCOUNT group, through the shared submit helper. The helper fills the old, new and confirm
 * fields, presses Submit and returns the toast that follows. Each test ends by changing the value
 * back, so the server keeps the password and PIN that the other tests log in with. The last test
 * passes COMPOSITE index rows straight to each screen's onMessage and reads the index header from
 * the activity's window.
 */
package com.lorlalor.profindo.fragments.account;

import static com.lorlalor.profindo.StandIn.waitFor;
import static com.lorlalor.profindo.TradingMenu.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.TradingMenu;
import com.lorlalor.profindo.activities.ActStartup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordAndPinTest {

	/** Types old, new and confirm, presses Submit and returns what the screen then says. */
	private static String submit(Fragment screen, String old, String fresh, String confirm) throws Exception {
		View view = screen.getView();
		((EditText) view.findViewById(R.id.field_old)).setText(old);
		((EditText) view.findViewById(R.id.field_new)).setText(fresh);
		((EditText) view.findViewById(R.id.field_confirm)).setText(confirm);
		// Clearing earlier toasts lets the wait end only on the answer to this submit, since the
		// same screen is submitted several times in a row.
		ShadowToast.reset();
		view.findViewById(R.id.btn_submit).performClick();
		waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changePasswordChecksNewAndConfirmThenShowsTheServersAnswer() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentChangePassword screen = app.open(4, 2, FragmentChangePassword.class);
		// The cases run from a mismatched confirm, to a new password under 6 characters, to a
		// wrong old password, before the one that succeeds.
		assertEquals("Confirm Password not Same.", submit(screen, "demo123", "secret99", "secret98"));
		assertEquals("New Password length must be at least 6.", submit(screen, "demo123", "abc", "abc"));
		assertEquals("Wrong old Password.", submit(screen, "nodemo1", "secret99", "secret99"));
		assertEquals("Password changed.", submit(screen, "demo123", "secret99", "secret99"));
		// the server keeps it: a login with the new password opens the main screen
		ActStartup startup = StandIn.login("demo", "secret99");
		assertTrue(StandIn.nextStarted(startup) != null);
		// Changes the password back to demo123.
		assertEquals("Password changed.", submit(screen, "secret99", "demo123", "demo123"));
	}

	@Test
	public void changePinShowsTheServersAnswerWhichKeepsTheNewPin() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentChangePin screen = app.open(4, 3, FragmentChangePin.class);
		assertEquals("Confirm Pin not Same.", submit(screen, "123456", "246810", "246811"));
		assertEquals("Wrong old PIN.", submit(screen, "111111", "246810", "246810"));
		assertEquals("PIN changed.", submit(screen, "123456", "246810", "246810"));
		// the server kept it: it is now the old PIN
		assertEquals("PIN changed.", submit(screen, "246810", "123456", "123456"));
	}

	@Test
	public void bothScreensKeepTheLastPreviousPriceWhenACompositeRowHasNone() throws Exception {
		TradingMenu app = new TradingMenu();
		// The index texts belong to the activity's header, so they are read from its decor view
		// rather than from the fragment.
		View main = app.main.getWindow().getDecorView();
		FragmentChangePassword password = app.open(4, 2, FragmentChangePassword.class);
		// The screen's first COMPOSITE row sets a previous price of 7000; the test waits for it
		// before sending a row whose _p is 0.
		waitFor("the password screen's COMPOSITE row", () -> password.indexPrevPrice == 7000);
		password.onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
		waitFor("the new last price", () -> text(main, R.id.txt_idx_last).equals("7,070.00"));
		// 7070 - 7000 = 70.00 and 70 / 7000 = 1.00 %, so the kept previous price of 7000 was used.
		assertEquals("70.00 1.00%", text(main, R.id.txt_idx_change) + " " + text(main, R.id.txt_idx_change_percent));

		FragmentChangePin pin = app.open(4, 3, FragmentChangePin.class);
		waitFor("the PIN screen's COMPOSITE row", () -> pin.indexPrevPrice == 7000);
		pin.onMessage("<in _c='COMPOSITE' _p='0' _l='6930'/>");
		waitFor("the new last price", () -> text(main, R.id.txt_idx_last).equals("6,930.00"));
		// 6930 - 7000 = -70.00 and -70 / 7000 = -1.00 %, the same kept previous price, this time
		// on the PIN screen.
		assertEquals("-70.00 -1.00%", text(main, R.id.txt_idx_change) + " " + text(main, R.id.txt_idx_change_percent));
	}
}
