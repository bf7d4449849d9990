/*
 * Opens each SCANNER child through the left menu, sets its spinners, presses Refresh and compares
 * the stock codes listed. open waits for the fragment, the COMPOSITE header and the IDX time, then
 * returns whatever sits in frame_main. scan finds the spinners by walking the view tree and waits
 * for the dialog that Refresh opens to close. columnsSortedByLow then reads the list left by the
 * last scan, so its expected rows depend on the scan calls before it.
 */
package com.lorlalor.profindo.fragments.scanner;

import static com.lorlalor.profindo.StandIn.waitFor;
import static com.lorlalor.profindo.TradingMenu.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.activities.ActMain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SCANNER screens as a user runs them: picked from the left menu, spinners set, Refresh
 * pressed, rows read. The rows are the stocks of the stand-in's market.txt that each rule selects
 * (stocks in file order: BBCA BBRI TLKM ASII UNVR ADRO AALI MAPI).
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

	/**
	 * Every value cell a row can show, in the order columnsSortedByLow appends the visible ones.
	 */
	private static final int[] CELLS = { R.id.txt_last, R.id.txt_chg, R.id.txt_chgpercent, R.id.txt_prev, R.id.txt_open,
			R.id.txt_high, R.id.txt_low, R.id.txt_vol, R.id.txt_val, R.id.txt_freq };

	@Test
	public void breakingHighAndLowPrice() throws Exception {
		Fragment screen = open(0, FragmentBreakHighLow.class);
		assertEquals("TLKM ADRO", scan(screen, "Break High", "5", "High"));
		assertEquals("BBRI UNVR", scan(screen, "Break Low", "5", "Open"));
		assertEquals("BBCA TLKM AALI", scan(screen, "Break High", "5", "Low"));
		// With Last, Open, High and Low shown, each row reads code, last, open, high and low.
		// Ascending Low puts TLKM at 3,980 before AALI at 6,900 and BBCA at 8,975.
		assertEquals("TLKM 4,000 4,000 4,060 3,980; AALI 6,950 6,900 7,050 6,900; BBCA 9,100 9,025 9,150 8,975", columnsSortedByLow(screen));
	}

	/** A COMPOSITE packet with previous price 0 is measured against the 7000 kept from the last good one. */
	@Test
	public void breakHighLowHeaderKeepsPreviousPriceOnZero() throws Exception {
		Fragment screen = open(0, FragmentBreakHighLow.class);
		((FragmentBreakHighLow) screen).onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
		View header = screen.getActivity().getWindow().getDecorView();
		waitFor("the zero-previous packet", () -> text(header, R.id.txt_idx_last).equals("7,070.00"));
		assertEquals("70.00 1.00%", text(header, R.id.txt_idx_change) + " " + text(header, R.id.txt_idx_change_percent));
	}

	@Test
	public void goldenAndDeathCross() throws Exception {
		Fragment screen = open(1, FragmentGoldenDeathCross.class);
		assertEquals("BBRI", scan(screen, "Golden Cross", "20", "75"));
		assertEquals("UNVR", scan(screen, "Death Cross", "20", "75"));
		assertEquals("BBRI UNVR", scan(screen, "Death Cross", "5", "150"));
		assertEquals("UNVR 2,720 2,790 2,810 2,700; BBRI 4,440 4,510 4,550 4,420", columnsSortedByLow(screen));
	}

	@Test
	public void sharplyRiseByVolume() throws Exception {
		Fragment screen = open(2, FragmentSharplyRiseByVolume.class);
		assertEquals("MAPI", scan(screen, "40"));
		assertEquals("BBCA TLKM MAPI", scan(screen, "30"));
		assertEquals("MAPI 1,550 1,510 1,560 1,500; TLKM 4,000 4,000 4,060 3,980; BBCA 9,100 9,025 9,150 8,975", columnsSortedByLow(screen));
	}

	@Test
	public void gapGoingUpAndDown() throws Exception {
		Fragment screen = open(3, FragmentGapGoingUpDown.class);
		assertEquals("UNVR AALI", scan(screen, "Gap Down", "0"));
		// With threshold 1, no stock is selected, while 0 selects five.
		assertEquals("", scan(screen, "Gap Up", "1"));
		assertEquals("BBCA BBRI ASII ADRO MAPI", scan(screen, "Gap Up", "0"));
		assertEquals("MAPI 1,550 1,510 1,560 1,500; ADRO 2,600 2,520 2,610 2,510; BBRI 4,440 4,510 4,550 4,420; "
				+ "ASII 5,375 5,325 5,400 5,250; BBCA 9,100 9,025 9,150 8,975", columnsSortedByLow(screen));
	}

	@Test
	public void priceAboveAndBelow() throws Exception {
		Fragment screen = open(4, FragmentPriceAboveBelow.class);
		assertEquals("ASII UNVR", scan(screen, "Price Below MA", "60"));
		assertEquals("BBCA TLKM ADRO", scan(screen, "Price Above MA", "200"));
		assertEquals("ADRO 2,600 2,520 2,610 2,510; TLKM 4,000 4,000 4,060 3,980; BBCA 9,100 9,025 9,150 8,975", columnsSortedByLow(screen));
	}

	@Test
	public void disparity() throws Exception {
		Fragment screen = open(5, FragmentDisparity.class);
		assertEquals("TLKM ADRO AALI MAPI", scan(screen, "High Disparity", "60"));
		assertEquals("ASII UNVR AALI", scan(screen, "Low Disparity", "200"));
		assertEquals("UNVR 2,720 2,790 2,810 2,700; ASII 5,375 5,325 5,400 5,250; AALI 6,950 6,900 7,050 6,900", columnsSortedByLow(screen));
	}

	@Test
	public void openAtHighAndLow() throws Exception {
		Fragment screen = open(6, FragmentOpenHighLow.class);
		// An empty string means no row matched.
		assertEquals("", scan(screen, "Open = High"));
		assertEquals("AALI", scan(screen, "Open = Low"));
		assertEquals("AALI 6,950 6,900 7,050 6,900", columnsSortedByLow(screen));
	}

	@Test
	public void ichimoku() throws Exception {
		Fragment screen = open(7, FragmentIchimoku.class);
		assertEquals("AALI MAPI", scan(screen, "Cloud Down", "Price Above Cloud"));
		assertEquals("ASII UNVR", scan(screen, "Cloud Up", "Price Below Cloud"));
		assertEquals("BBCA TLKM ADRO", scan(screen, "Cloud Up", "Price Above Cloud"));
		assertEquals("ADRO 2,600 2,520 2,610 2,510; TLKM 4,000 4,000 4,060 3,980; BBCA 9,100 9,025 9,150 8,975", columnsSortedByLow(screen));
	}

	/** Opens a child of the left menu's SCANNER group; the screen shows the COMPOSITE header and the IDX time. */
	private static Fragment open(int child, Class<?> type) throws Exception {
		ActMain main = StandIn.main();
		// These four header fields are cleared before the menu click, so the waits below see
		// values written for this screen.
		int[] header = { R.id.txt_idx_previous, R.id.txt_idx_last, R.id.txt_idx_volume, R.id.txt_idx_value };
		for (int id : header) ((TextView) main.findViewById(id)).setText("");
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		// Group 2 must be expanded for its child to have a position in the flat list to click.
		menu.expandGroup(2);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, child)), 0);
		waitFor(type.getSimpleName(), () -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.frame_main)));
		// COMPOSITE in the data file: previous 7000, last 7045.5, volume 18500000000, value 9850000000000
		waitFor("the COMPOSITE header", () -> ((TextView) main.findViewById(R.id.txt_idx_value)).getText().length() > 0);
		String shown = "";
		for (int id : header) shown += " " + ((TextView) main.findViewById(id)).getText();
		// A value of 9,850,000,000,000 shows as 9,850.00 B, in billions. Each text is prefixed
		// with a space, hence the leading one.
		assertEquals(" 7,000.00 7,045.50 18,500,000,000 9,850.00 B", shown);
		TextView time = (TextView) main.findViewById(R.id.txt_time);
		// Cleared so the wait needs a fresh time written after the screen opened.
		time.setText("");
		waitFor("the IDX time", () -> time.getText().toString().startsWith("IDX Time: "));
		return main.getFragmentManager().findFragmentById(R.id.frame_main);
	}

	/** Picks the spinners' items (in screen order), presses Refresh and returns the codes of the rows. */
	private static String scan(Fragment screen, String... picks) throws Exception {
		List<Spinner> spinners = spinners(screen.getView(), new ArrayList<Spinner>());
		for (int i = 0; i < picks.length; i++) {
			// picks[i] goes to the i-th spinner found; more picks than spinners throws.
			Spinner spinner = spinners.get(i);
			int position = -1;
			for (int j = 0; j < spinner.getCount(); j++)
				if (spinner.getItemAtPosition(j).toString().equals(picks[i])) position = j;
			assertTrue(picks[i], position >= 0);
			spinner.setSelection(position);
		}
		screen.getView().findViewById(R.id.btn_refresh).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		// Asserting the dialog is showing keeps the next wait from passing before the scan has
		// even started.
		assertTrue(wait.isShowing());
		waitFor("the rows", () -> !wait.isShowing());
		StringBuilder codes = new StringBuilder();
		// Codes are joined by single spaces in list order; an empty list gives "".
		for (View row : rows(screen))
			codes.append(codes.length() > 0 ? " " : "").append(((TextView) row.findViewById(R.id.txt_code)).getText());
		return codes.toString();
	}

	/**
	 * Picks Last, Open, High and Low in the column dialog, taps the Low header twice (descending,
	 * then ascending) and returns the rows' visible cells.
	 */
	private static String columnsSortedByLow(Fragment screen) throws Exception {
		View view = screen.getView();
		view.findViewById(R.id.btn_setting).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView options = (ListView) dialog.findViewById(R.id.lv_option);
		// Each label toggles the option whose name matches, on every pass over the list. The
		// dialog must then count four selected.
		for (String label : new String[] { "Price Change", "Percent Change", "Volume", "Open", "High", "Low" })
			for (int i = 0; i < options.getCount(); i++) {
				View option = options.getAdapter().getView(i, null, options);
				if (((TextView) option.findViewById(R.id.txt_name)).getText().toString().equals(label)) option.performClick();
			}
		assertEquals("4/4 selected", ((TextView) dialog.findViewById(R.id.txt_info)).getText().toString());
		// Confirming applies the choice to the headers, which the two assertions check through Low
		// and Volume.
		dialog.findViewById(R.id.ll_option).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.txt_low).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.txt_vol).getVisibility());
		view.findViewById(R.id.txt_low).performClick();
		view.findViewById(R.id.txt_low).performClick();
		StringBuilder shown = new StringBuilder();
		for (View row : rows(screen)) {
			shown.append(shown.length() > 0 ? "; " : "").append(((TextView) row.findViewById(R.id.txt_code)).getText());
			// Hidden cells are skipped, so the string holds only the chosen columns, in CELLS
			// order.
			for (int cell : CELLS)
				if (row.findViewById(cell).getVisibility() == View.VISIBLE)
					shown.append(' ').append(((TextView) row.findViewById(cell)).getText());
		}
		return shown.toString();
	}

	private static List<View> rows(Fragment screen) {
		ListView list = (ListView) screen.getView().findViewById(R.id.lv_all);
		List<View> rows = new ArrayList<View>();
		// Builds one view per adapter item with no recycled view, including rows that are not on
		// screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
		return rows;
	}

	private static List<Spinner> spinners(View view, List<Spinner> found) {
		// Searches depth-first with children in index order, so spinners come in layout order; a
		// Spinner's own children are not searched.
		if (view instanceof Spinner) found.add((Spinner) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) spinners(((ViewGroup) view).getChildAt(i), found);
		return found;
	}
}
