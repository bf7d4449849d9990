/*
 * Opens each child of the left menu's CHART group through open(), which clicks the menu button,
 * expands group 3 and waits for the expected fragment. The chart tests pick stocks through pick(),
 * which uses the screen's stock search. They compare the plotted candles, newest first, with
 * history rows read from stubs/tradingserver/market.txt, and they pass rows straight to onMessage
 * to test a bad column and a missing previous price. The other tests check the web view screens
 * and the forex, index and commodity lists; rows() flattens those lists into one string per row,
 * with heading rows given by their title.
 */
package com.lorlalor.profindo.fragments.information;

import static com.lorlalor.profindo.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.StandIn;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.model.Pair;
import com.lorlalor.profindo.web.SafeWebViewClient;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.stockchart.StockChartView;
import org.stockchart.series.Series;
import org.stockchart.series.points.StockPoint;

/** The CHART group of the left menu: Charts against the stand-in, and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {

	/** Picks CHART / child in the left menu and returns the screen it shows. */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T open(ActMain main, int child, Class<T> type) throws Exception {
		// The left menu is opened first through btn_left; CHART is group 3, and the tests here
		// pick children 0 to 5.
		main.findViewById(R.id.btn_left).performClick();
		ExpandableListView menu = (ExpandableListView) main.getLeftMenu().getView().findViewById(R.id.lv_menu);
		menu.expandGroup(3);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, child)), 0);
		// The fragment is replaced asynchronously, so the cast below is made only after frame_main
		// holds an instance of the requested type.
		waitFor(type.getSimpleName(), () -> type.isInstance(main.getFragmentManager().findFragmentById(R.id.frame_main)));
		return (T) main.getFragmentManager().findFragmentById(R.id.frame_main);
	}

	/** Opens the screen's stock search and picks the stock with that code. */
	private static void pick(Fragment screen, String code) {
		screen.getView().findViewById(R.id.btn_search).performClick();
		ListView stocks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_stock);
		// Confirms that the latest dialog is the app's StockDialog before its list is used.
		assertTrue(ShadowDialog.getLatestDialog() instanceof StockDialog);
		// Stops at the first row whose Pair key matches; if none does, the test fails naming the
		// code.
		for (int i = 0; i < stocks.getCount(); i++)
			if (((Pair) stocks.getItemAtPosition(i)).getKey().equals(code)) {
				stocks.performItemClick(null, i, i);
				return;
			}
		fail(code + " not in the stock search");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The rows a list shows, each as its texts joined by spaces. */
	private static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built by the adapter with a null convert view, so every position is
			// read, not only those on screen.
			View row = adapter.getView(i, null, list);
			// A row without the first id is a heading row, and its txt_title stands for the whole
			// row, as with Base On :[IDR] or ASIA.
			String s = row.findViewById(ids[0]) == null ? text(row, R.id.txt_title) : text(row, ids[0]);
			// Further ids are appended with single spaces until one is missing from the row, so
			// rows with fewer fields still give a string.
			for (int k = 1; k < ids.length && row.findViewById(ids[k]) != null; k++) s += " " + text(row, ids[k]);
			rows.add(s);
		}
		return rows;
	}

	/** The stand-in's history rows of a stock, oldest first: history;STOCK;DATE;OPEN;HIGH;LOW;CLOSE;VOLUME. */
	private static List<String[]> history(String code) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		// The path is relative to the working directory the tests run in.
		for (String line : Files.readAllLines(Paths.get("stubs/tradingserver/market.txt")))
			if (line.startsWith("history;" + code + ";")) rows.add(line.split(";"));
		return rows;
	}

	/** Candle i of the plotted series is the i-th newest day of the stock's history. */
	private static void assertCandles(Series series, List<String[]> history) {
		for (int i = 0; i < series.getPointCount(); i++) {
			StockPoint point = (StockPoint) series.getPoint(i);
			// Point 0 is paired with the last history row and point 1 with the one before it; the
			// loop covers only the plotted points, so a shorter range checks just the newest days,
			// and the zero delta demands exact values.
			String[] day = history.get(history.size() - 1 - i);
			assertEquals(day[2] + " open", Double.parseDouble(day[3]), point.getOpen(), 0);
			assertEquals(day[2] + " high", Double.parseDouble(day[4]), point.getHigh(), 0);
			assertEquals(day[2] + " low", Double.parseDouble(day[5]), point.getLow(), 0);
			assertEquals(day[2] + " close", Double.parseDouble(day[6]), point.getClose(), 0);
		}
	}

	@Test
	public void chartsPlotThePickedStocksCandlesAndTheRangeButtonsChangeHowMany() throws Exception {
		FragmentCharts charts = open(StandIn.main(), 0, FragmentCharts.class);
		Series series = ((StockChartView) charts.getView().findViewById(R.id.chart_view)).getAreas().get(0).getSeries().get(0);
		// No stock has been picked yet, so nothing is plotted.
		assertEquals(0, series.getPointCount());

		pick(charts, "BBCA");
		waitFor("the BBCA candles", () -> series.getPointCount() > 0);
		assertEquals("BBCA - Bank Central Asia Tbk", text(charts.getView(), R.id.txt_stock_name));
		List<String[]> bbca = history("BBCA");
		// 3Y asks for 600 candles; the stock has 210 days, and only those are plotted (no zero candles)
		assertEquals(bbca.size(), series.getPointCount());
		assertCandles(series, bbca);

		charts.getView().findViewById(R.id.btn_6_months).performClick();
		// 6 months plots 100 candles and 1 year 200, both fewer than BBCA's days, so the next
		// assertCandles checks the newest 200.
		assertEquals(100, series.getPointCount());
		charts.getView().findViewById(R.id.btn_1_year).performClick();
		assertEquals(200, series.getPointCount());
		assertCandles(series, bbca);

		// a second pick replaces the first stock's candles
		pick(charts, "TLKM");
		List<String[]> tlkm = history("TLKM");
		double lastClose = Double.parseDouble(tlkm.get(tlkm.size() - 1)[6]);
		// The count stays at 200 when the stock changes, so the wait is on point 0's close
		// matching TLKM's newest close instead.
		waitFor("the TLKM candles", () -> ((StockPoint) series.getPoint(0)).getClose() == lastClose);
		assertEquals(200, series.getPointCount());
		charts.getView().findViewById(R.id.btn_3_years).performClick();
		assertEquals(tlkm.size(), series.getPointCount());
		assertCandles(series, tlkm);

		// a history row with a bad column is skipped; the rows on both sides of it are plotted
		charts.onMessage("<loadchart _data='2026-12-09,100,110,90,105,1000|2026-12-10,105,115,95,x,1000|2026-12-11,110,120,100,115,2000'/>");
		waitFor("the two good rows", () -> series.getPointCount() == 2);
		assertEquals(115, ((StockPoint) series.getPoint(0)).getClose(), 0);
		assertEquals(105, ((StockPoint) series.getPoint(1)).getClose(), 0);
	}

	@Test
	public void chartsKeepTheLastPreviousPriceWhenACompositeRowHasNone() throws Exception {
		ActMain main = StandIn.main();
		FragmentCharts charts = open(main, 0, FragmentCharts.class);
		View header = main.getWindow().getDecorView();
		// a COMPOSITE row with previous 7000, then one with no previous price
		charts.onMessage("<in _c='COMPOSITE' _p='7000' _l='7010'/>");
		waitFor("the first row", () -> text(header, R.id.txt_idx_last).equals("7,010.00"));
		charts.onMessage("<in _c='COMPOSITE' _p='0' _l='7070'/>");
		waitFor("the new last price", () -> text(header, R.id.txt_idx_last).equals("7,070.00"));
		// 7070 - 7000 = 70.00, and 70 is 1.00 % of the kept previous price of 7000.
		assertEquals("70.00 1.00%", text(header, R.id.txt_idx_change) + " " + text(header, R.id.txt_idx_change_percent));
	}

	@Test
	public void jciChartsTakeThePickedStockAndMarkTheChosenRange() throws Exception {
		FragmentJCICharts jci = open(StandIn.main(), 1, FragmentJCICharts.class);
		pick(jci, "ASII");
		assertEquals("Astra International Tbk", text(jci.getView(), R.id.txt_stock_name));
		jci.getView().findViewById(R.id.btn_6_months).performClick();
		// The chosen range button is drawn in the app's blue, and the other range buttons are not.
		int blue = jci.getResources().getColor(R.color.blue);
		assertEquals(blue, ((Button) jci.getView().findViewById(R.id.btn_6_months)).getCurrentTextColor());
		assertTrue(blue != ((Button) jci.getView().findViewById(R.id.btn_3_years)).getCurrentTextColor());
	}

	@Test
	public void companyProfileShowsItsPageInTheWebViewTakesThePickedStockAndSwitchesToTheRatioTab() throws Exception {
		FragmentCompanyProfile profile = open(StandIn.main(), 2, FragmentCompanyProfile.class);
		WebView web = (WebView) profile.getView().findViewById(R.id.webview);
		assertTrue(shadowOf(web).getWebViewClient() instanceof SafeWebViewClient);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// The page loads when the screen opens, before any stock is picked, with JavaScript
		// enabled.
		assertEquals("https://www.google.com/", shadowOf(web).getLastLoadedUrl());

		pick(profile, "BBCA");
		assertEquals("Bank Central Asia Tbk", text(profile.getView(), R.id.txt_stock_name));
		// Ratio hides the web view and shows ll_ratio; Financial swaps them back.
		profile.getView().findViewById(R.id.btn_ratio).performClick();
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, profile.getView().findViewById(R.id.ll_ratio).getVisibility());
		profile.getView().findViewById(R.id.btn_financial).performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, profile.getView().findViewById(R.id.ll_ratio).getVisibility());
	}

	@Test
	public void researchShowsItsPageAndFollowsLinksInsideTheWebView() throws Exception {
		FragmentResearch research = open(StandIn.main(), 3, FragmentResearch.class);
		WebView web = (WebView) research.getView().findViewById(R.id.webview);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("https://www.google.com/", shadowOf(web).getLastLoadedUrl());

		// a link followed on the page loads in this WebView, not in an outside browser
		String link = "https://www.google.com/search?q=BBCA";
		// shouldOverrideUrlLoading returns true and loads the link into the same WebView, which
		// the last loaded URL then shows.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void forexShowsItsRatesUnderTheTwoBaseCurrencies() throws Exception {
		FragmentForex forex = open(StandIn.main(), 4, FragmentForex.class);
		// the replaced icon menu no longer takes the server's pings (it would fail, detached)
		long pinged = System.currentTimeMillis() + 3500;
		// waitFor polls until the wall clock passes the mark, so 3.5 seconds go by with Forex
		// shown before its rows are read.
		StandIn.waitFor("a ping", () -> System.currentTimeMillis() > pinged);
		List<String> rows = rows((ListView) forex.getView().findViewById(R.id.lv_forex), R.id.txt_name, R.id.txt_value, R.id.txt_date);
		// 32 rows: the IDR heading at 0, 19 rates, the USD heading at 20 and 11 rates after it.
		assertEquals(32, rows.size());
		assertEquals("Base On :[IDR]", rows.get(0));
		// A rate row joins name, value and date; the value keeps its thousands comma and two
		// decimals.
		assertEquals("AUD-IDR 10,022.70 2015-07-03", rows.get(1));
		assertEquals("Base On :[USD]", rows.get(20));
	}

	@Test
	public void indexAndCommodityShowTheirTwoLists() throws Exception {
		FragmentIndexCommodity screen = open(StandIn.main(), 5, FragmentIndexCommodity.class);
		List<String> index = rows((ListView) screen.getView().findViewById(R.id.lv_index), R.id.txt_code, R.id.txt_value, R.id.txt_chg,
				R.id.txt_chgpercent);
		// 20 rows, counting region headings such as ASIA and USA & EURO; a data row joins code,
		// value, change and change percent.
		assertEquals(20, index.size());
		assertEquals("ASIA", index.get(0));
		assertEquals("HSI.FUT 20,520 -239 -0.57%", index.get(1));
		assertTrue(index.contains("USA & EURO"));
		List<String> commodity = rows((ListView) screen.getView().findViewById(R.id.lv_commodity), R.id.txt_code, R.id.txt_value,
				R.id.txt_chgpercent);
		// The commodity rows are read without txt_chg, so each joins only code, value and percent.
		assertEquals(4, commodity.size());
		assertEquals("RPMAS 471,951.03 0.58%", commodity.get(0));
	}
}
