package com.lorlalor.profindo;

import static com.lorlalor.profindo.StandIn.waitFor;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.dialogs.DialogLoginTrading;
import com.lorlalor.profindo.market.MarketData;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Test helper for the trading screens: the main screen after a trading login, and its left menu. */
public final class TradingMenu {

	public final ActMain main;

	/** Logs in as the demo user, then ACCOUNT > Login Trading with the data file's PIN. */
	public TradingMenu() throws Exception {
		// MarketData is a singleton that outlives each test's activities, so its ready flag is
		// reset before this login.
		MarketData.getInstance().setReady(false);
		main = StandIn.main();
		// Group 4, child 0 is ACCOUNT > Login Trading; reordering the menu changes these indexes.
		pick(4, 0);
		// The trading login dialog must be the latest one shown, or the cast throws.
		DialogLoginTrading dialog = (DialogLoginTrading) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.field_password)).setText("123456");
		dialog.findViewById(R.id.btn_submit).performClick();
		// The test treats a menu of eight groups as the sign that the trading login finished.
		waitFor("the trading login", () -> menu().getExpandableListAdapter().getGroupCount() == 8);
	}

	public ExpandableListView menu() {
		return (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
	}

	/** Picks a child of a left-menu group and waits for the screen of the given class. */
	public <T extends Fragment> T open(int group, int child, Class<T> screen) throws Exception {
		pick(group, child);
		// The screen is replaced asynchronously, so it is polled until the fragment in frame_main
		// has the asked-for class.
		waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()));
		return screen.cast(shown());
	}

	public void pick(int group, int child) {
		ExpandableListView menu = menu();
		// Expanding first is needed because the flat position counts only visible rows; a
		// collapsed group's child has none.
		menu.expandGroup(group);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	public Fragment shown() {
		return main.getFragmentManager().findFragmentById(R.id.frame_main);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Each row of a list as the given columns show it, joined by spaces. */
	public static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView gets no recycled view, so each row is built fresh and reflects the adapter's
			// current data.
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder sb = new StringBuilder();
			// An id missing from a row view makes getText throw NullPointerException.
			for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
			rows.add(sb.toString());
		}
		return rows;
	}
}
