/*
 * Shows one stock's quote figures and two book lists in a dialog. Callers push values through the
 * setters, and each setter first stores its value and then writes it to a view. Before onCreate
 * the views are null, so the write throws and is swallowed. onCreate then replays every stored
 * value once the views exist. Both adapters are made in the constructor, so getTopAdapter and
 * getBottomAdapter return them at any time. setLastPrice works out the change figure from the
 * stored previous close.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.CompleteBookAdapter;
import com.lorlalor.profindo.adapters.TradeBookAdapter;
import com.lorlalor.profindo.model.TradeSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogStockWatchDetail extends BaseDialog {
	
	private TextView lastView;
	private TextView prevCloseView;
	private TextView highView;
	private TextView openView;
	private TextView changeView;
	private TextView lowView;
	private TextView volumeView;
	private TextView valueView;
	private TextView marketCapView;
	private TextView perView;
	private TextView pbvView;
	private TextView roeView;
	private TextView roaView;
	private TextView nameView;
	
	private ListView topList;
	private ListView bottomList;
	private List topItems = new ArrayList();
	private List bottomItems = new ArrayList();
	/**
	 * Groups thousands with no decimals, e.g. 1234567.8 shows as 1,234,568; decimalFormat keeps
	 * two places, e.g. 12.5 shows as 12.50.
	 */
	private DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
	private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
	/**
	 * Zero means no previous close yet: setLastPrice then skips the change, and onCreate skips
	 * replaying it.
	 */
	private double prevClose = 0;
	private double lastPrice = 0;
	/**
	 * The other values given to the setters, kept so that onCreate shows those set before it; null
	 * means not set.
	 */
	private String name;
	private Double volume, open, high, low, tradeValue, marketCap;
	/**
	 * Colors are stored with their values; lastColor also marks whether a last price was set,
	 * since lastPrice is a primitive that starts at 0.
	 */
	private Integer nameColor, lastColor, openColor, highColor, lowColor;
	
	/**
	 * Read only for its code in getStockCode.
	 */
	private TradeSummary stock;
	private CompleteBookAdapter topAdapter;
	private TradeBookAdapter bottomAdapter;

	//--- Constructor ----------------------------
	public DialogStockWatchDetail(Context context, TradeSummary stock) {
		super(context);
		this.context = context;
		this.stock = stock;
		// Made here rather than in onCreate, so the adapter getters return usable adapters before
		// the dialog is shown.
		topAdapter = new CompleteBookAdapter(context);
		bottomAdapter = new TradeBookAdapter(context);
	}

	//--- Private methods ------------------------
	private List getTopItems() {
		return topItems;
	}
	
	private List getBottomItems(){
		return bottomItems;
	}

	//--- Public methods -------------------------
	public void setPrevClose(double value) {
		// Called before onCreate the view is null; the value is still stored, the exception is
		// swallowed and onCreate shows it.
		try {
			prevClose = value;
			prevCloseView.setText(intFormat.format(value));
		} catch (Exception e) {
		}
	}

	public void setLastPrice(double value, int color) {
		try {
			// Price and color are stored before any view write, so a call made before onCreate is
			// still replayed there.
			lastPrice = value;
			lastColor = color;
			lastView.setText(intFormat.format(value));
			lastView.setTextColor(color);
			
			// The change is shown only with a positive previous close, which also avoids dividing
			// by zero; e.g. last 1050 and previous 1000 give 50 and 100*50/1000 = 5, shown as "50
			// (5.00%)".
			if(prevClose>0){
				double chg = lastPrice - prevClose;
				double chgPct = 100 * chg / prevClose;
				changeView.setText(intFormat.format(chg) + " ("
						+ decimalFormat.format(chgPct) + "%)");
				changeView.setTextColor(color);
			}
		} catch (Exception e) {
		}
	}

	public void setName(String value, int color) {
		try {
			name = value;
			nameColor = color;
			nameView.setText(value);
			nameView.setTextColor(color);
		} catch (Exception e) {
		}
	}

	public CompleteBookAdapter getTopAdapter() {
		return topAdapter;
	}

	public void setVolume(double value) {
		try {
			volume = value;
			volumeView.setText(intFormat.format(value));
		} catch (Exception e) {
		}
	}

	public void setOpen(double value, int color) {
		try {
			open = value;
			openColor = color;
			openView.setText(intFormat.format(value));
			openView.setTextColor(color);
		} catch (Exception e) {
		}
	}

	public TradeBookAdapter getBottomAdapter() {
		return bottomAdapter;
	}

	public void setValue(double value) {
		try {
			tradeValue = value;
			// The number is not scaled here; it is formatted as given with an M suffix, and market
			// cap gets a B suffix the same way.
			valueView.setText(intFormat.format(value) + " M");
		} catch (Exception e) {
		}
	}

	public void setHigh(double value, int color) {
		try {
			high = value;
			highColor = color;
			highView.setText(intFormat.format(value));
			highView.setTextColor(color);
		} catch (Exception e) {
		}
	}

	public String getStockCode() {
		// Stays null when reading the code throws, including when no stock was given.
		String code = null;
		try {
			code = stock.getCode();
		} catch (Exception e) {
		}
		return code;
	}

	public void setMarketCap(double value) {
		try {
			marketCap = value;
			marketCapView.setText(intFormat.format(value)+" B");
		} catch (Exception e) {
		}
	}

	public void setLow(double value, int color) {
		try {
			low = value;
			lowColor = color;
			lowView.setText(intFormat.format(value));
			lowView.setTextColor(color);
		} catch (Exception e) {
		}
	}

	//--- Event handlers -------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content View
		setContentView(R.layout.dialog_stock_watch_detail);

		nameView = (TextView) findViewById(R.id.txt_name);
		lastView = (TextView) findViewById(R.id.txt_last);
		prevCloseView = (TextView) findViewById(R.id.txt_prev);
		highView = (TextView) findViewById(R.id.txt_high);
		openView = (TextView) findViewById(R.id.txt_open);
		changeView = (TextView) findViewById(R.id.txt_chg);
		lowView = (TextView) findViewById(R.id.txt_low);
		volumeView = (TextView) findViewById(R.id.txt_vol);
		valueView = (TextView) findViewById(R.id.txt_val);
		marketCapView = (TextView) findViewById(R.id.txt_mcp);
		perView = (TextView) findViewById(R.id.txt_per);
		pbvView = (TextView) findViewById(R.id.txt_pbv);
		roeView = (TextView) findViewById(R.id.txt_roe);
		roaView = (TextView) findViewById(R.id.txt_roa);

		topList = (ListView) findViewById(R.id.lv_top);
		topList.setAdapter(topAdapter);
		topAdapter.addItems(getTopItems());
		bottomList = (ListView) findViewById(R.id.lv_bottom);
		bottomList.setAdapter(bottomAdapter);
		bottomAdapter.addItems(getBottomItems());

		// Values set before the views existed are shown now; the previous close goes first for
		// the change.
		if (name != null) setName(name, nameColor);
		if (prevClose > 0) setPrevClose(prevClose);
		// Replayed only when a color was stored, so a last price of 0 that was set with a color is
		// still shown.
		if (lastColor != null) setLastPrice(lastPrice, lastColor);
		if (open != null) setOpen(open, openColor);
		if (high != null) setHigh(high, highColor);
		if (low != null) setLow(low, lowColor);
		// The stored Doubles unbox here, so the null checks keep never-set fields from throwing.
		if (volume != null) setVolume(volume);
		if (tradeValue != null) setValue(tradeValue);
		if (marketCap != null) setMarketCap(marketCap);
	}

}
