/*
 * Opens the Portfolio screen, switches account through its picker and checks cash, equity and
 * holdings for the second account. It then toggles columns and checks how the headers and a
 * refreshed row follow. A second test checks that a COMPOSITE row with previous price 0 leaves the
 * header's change measured from the previous price already kept. Each step clears or waits on a
 * field the screen fills once an answer is in.
 */
package com.lorlalor.profindo.fragments.portfolio;

import static com.lorlalor.profindo.StandIn.waitFor;
import static com.lorlalor.profindo.TradingMenu.rows;
import static com.lorlalor.profindo.TradingMenu.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.TradingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PortfolioTest {

	@Test
	public void thePickedAccountsCashEquityAndHoldingsWithTheChosenColumns() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentPortfolio portfolio = app.open(4, 0, FragmentPortfolio.class);
		View screen = portfolio.getView();
		// The first account must finish loading before the picker is used.
		waitFor("the first account's portfolio", () -> text(screen, R.id.txt_cashT3).length() > 0);

		// the account picker lists the login's accounts
		screen.findViewById(R.id.btn_account).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView accounts = (ListView) picker.findViewById(R.id.lv_account);
		assertEquals("[D0001 Demo Investor, D0002 Demo Margin]", rows(accounts, R.id.txt_code, R.id.txt_name).toString());
		// Position 1 is the second account listed, D0002.
		accounts.performItemClick(null, 1, 1);
		assertEquals("Demo Margin", text(screen, R.id.txt_name));
		// D0002 in the data file: cash 100,000,000 and 10 lots of ASII bought at 5200, last 5375
		waitFor("D0002's portfolio", () -> text(screen, R.id.txt_equity).equals("105,375,000"));
		assertEquals("100,000,000", text(screen, R.id.txt_cashT3));
		assertEquals("100,000,000", text(screen, R.id.txt_tradingLimit));
		assertEquals("5,375,000", text(screen, R.id.txt_stockValue));
		assertEquals("175,000", text(screen, R.id.txt_ratio));
		ListView holdings = (ListView) screen.findViewById(R.id.lv_portfolio);
		assertEquals("[ASII 5,200.00 5,375 10 1,000 175,000]", rows(holdings, R.id.txt_code, R.id.txt_avg, R.id.txt_last,
				R.id.txt_vlot, R.id.txt_vshares, R.id.txt_gl).toString());
		// By now the loading dialog has closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// the column dialog: Average off, Previous on
		screen.findViewById(R.id.btn_setting).performClick();
		Dialog columns = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) columns.findViewById(R.id.lv_portfolio);
		// Row 0 switches Average off and row 6 switches Previous on, so the count stays at five.
		choices.getAdapter().getView(0, null, choices).findViewById(R.id.ll_portfolio).performClick();
		choices.getAdapter().getView(6, null, choices).findViewById(R.id.ll_portfolio).performClick();
		assertEquals("5/5 selected", text(columns.getWindow().getDecorView(), R.id.txt_info));
		columns.findViewById(R.id.ll_portfolio).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.txt_avg).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_prev).getVisibility());
		// the choice reloads the list; then Refresh asks again; the previous price is ASII's, not its last
		Dialog reload = ShadowDialog.getLatestDialog();
		waitFor("the reload", () -> !reload.isShowing());
		// Cleared so the wait below ends only on the refreshed equity.
		portfolio.txtEquity.setText("");
		screen.findViewById(R.id.btn_refresh).performClick();
		waitFor("the refreshed portfolio", () -> text(screen, R.id.txt_equity).length() > 0);
		View row = holdings.getAdapter().getView(0, null, holdings);
		assertEquals(View.GONE, row.findViewById(R.id.txt_avg).getVisibility());
		// The Previous column shows 5,300, which differs from the last price of 5,375.
		assertEquals("5,300", text(row, R.id.txt_prev));
	}

	@Test
	public void aCompositeRowWithoutAPreviousPriceKeepsTheLastOne() throws Exception {
		TradingMenu app = new TradingMenu();
		FragmentPortfolio portfolio = app.open(4, 0, FragmentPortfolio.class);
		waitFor("the screen's COMPOSITE row", () -> portfolio.indexPrevPrice == 7000);
		// With indexPrevPrice already at 7000, the zero row gives 7070 − 7000 = 70.00 and 70 /
		// 7000 = 1.00%.
		portfolio.onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
		View main = app.main.getWindow().getDecorView();
		waitFor("the new last price", () -> text(main, R.id.txt_idx_last).equals("7,070.00"));
		assertEquals("70.00 1.00%", text(main, R.id.txt_idx_change) + " " + text(main, R.id.txt_idx_change_percent));
	}
}
