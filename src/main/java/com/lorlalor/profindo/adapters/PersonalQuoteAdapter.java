/*
 * Backs the stock ranking list by keeping TradeSummary items in memory and drawing each selected
 * one as a list_item_stock_ranking row with up to sixteen value columns; unselected ones have
 * their content hidden. Each column has a visibility flag, false until its setter turns it on,
 * which getView reads on every bind to show the column or collapse it with GONE. The ten
 * sortByColumn methods reorder the list in place on one TradeSummary value each, and all of them
 * share a single ascending flag that each call flips first. clear, addQuote and the visibility
 * setters don't notify the list; addQuotes and the sorts do.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonalQuoteAdapter extends BaseAdapter {
	/**
	 * Raw list of TradeSummary items; getQuote and every comparator cast each element, so an
	 * element of another type fails when it is drawn or sorted.
	 */
	private List quotes;
	private LayoutInflater inflater;
	/**
	 * Whole-number format with grouping, using the default locale's symbols: in an English locale
	 * 1234567.6 becomes 1,234,568, because DecimalFormat rounds half-even to no decimals.
	 */
	private DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
	/**
	 * Same grouping with exactly two decimals: 3.14159 becomes 3.14 and 5 becomes 5.00.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

	/**
	 * Per-column flags read by getView; all start false, so every value column is GONE until its
	 * setter is called with true.
	 */
	private boolean lastVisible;
	private boolean chgVisible;
	private boolean chgPercentVisible;
	private boolean prevVisible;
	private boolean openVisible;
	private boolean highVisible;
	private boolean lowVisible;
	private boolean fbuyVisible;
	private boolean fsellVisible;
	private boolean vbuyVisible;
	private boolean vsellVisible;
	private boolean volumeVisible;
	private boolean valueVisible;
	private boolean freqVisible;
	private boolean fnetVisible;
	private boolean vnetVisible;
	/**
	 * Shared by all ten sorts, each of which flips it before sorting, so the first sort after
	 * construction runs descending. Switching to another column also flips the direction instead
	 * of starting fresh: calling sortByColumn3 twice gives descending and then ascending by last
	 * price.
	 */
	boolean ascending = true;
	

	public PersonalQuoteAdapter(Context context) {
		quotes = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sorts by getChange(), the value getView writes into txtChg; Collections.sort is stable, so
	 * rows with equal change keep their current relative order.
	 */
	public void sortByColumn1() {
		try {
			// The flip comes before the sort, so it stays flipped even when the sort fails and the
			// list is not redrawn.
			ascending=!ascending;
			// Equal values compare as 0; any exception from the sort is swallowed and the list
			// stays as it was.
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					
					// With changes 5, -2 and 0, ascending gives -2, 0, 5 and descending gives 5,
					// 0, -2; Double.compare places NaN after every number and -0.0 before 0.0.
					return ascending ? Double.compare(q1.getChange(), q2.getChange())
							: Double.compare(q2.getChange(), q1.getChange());
					
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sorts by getChangePercent(), shown in txtChgPercent, with the same shared direction flip.
	 */
	public void sortByColumn2() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getChangePercent(), q2.getChangePercent())
							: Double.compare(q2.getChangePercent(), q1.getChangePercent());
					
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getLastPrice(), shown in txtLast.
	 */
	public void sortByColumn3() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getLastPrice(), q2.getLastPrice())
							: Double.compare(q2.getLastPrice(), q1.getLastPrice());
					
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getPrevPrice(), shown in txtPrev.
	 */
	public void sortByColumn4() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getPrevPrice(), q2.getPrevPrice())
							: Double.compare(q2.getPrevPrice(), q1.getPrevPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getOpenPrice(), shown in txtOpen.
	 */
	public void sortByColumn5() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getOpenPrice(), q2.getOpenPrice())
							: Double.compare(q2.getOpenPrice(), q1.getOpenPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getHighPrice(), shown in txtHigh.
	 */
	public void sortByColumn6() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getHighPrice(), q2.getHighPrice())
							: Double.compare(q2.getHighPrice(), q1.getHighPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getLowPrice(), shown in txtLow.
	 */
	public void sortByColumn7() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getLowPrice(), q2.getLowPrice())
							: Double.compare(q2.getLowPrice(), q1.getLowPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getBidPrice(), which getView writes into txtFreq.
	 */
	public void sortByColumn8() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getBidPrice(), q2.getBidPrice())
							: Double.compare(q2.getBidPrice(), q1.getBidPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getOfferPrice(), which getView writes into txtVolume.
	 */
	public void sortByColumn9() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getOfferPrice(), q2.getOfferPrice())
							: Double.compare(q2.getOfferPrice(), q1.getOfferPrice());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Sorts by getBidVolume(), which getView shows in txtValue after dividing it by one billion.
	 */
	public void sortByColumn10() {
		try {
			ascending=!ascending;
			Collections.sort(quotes, new Comparator() {
				public int compare(Object o1, Object o2) {
					TradeSummary q1 = (TradeSummary) o1;
					TradeSummary q2 = (TradeSummary) o2;
					return ascending ? Double.compare(q1.getBidVolume(), q2.getBidVolume())
							: Double.compare(q2.getBidVolume(), q1.getBidVolume());
				}
			});
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException outside 0..getCount()-1, and ClassCastException for an
	 * element that isn't a TradeSummary.
	 */
	public TradeSummary getQuote(int index) {
		return (TradeSummary) quotes.get(index);
	}

	/**
	 * Doesn't call notifyDataSetChanged, so the list keeps its old rows on screen until a later
	 * addQuotes or sort notifies it.
	 */
	public void clear() {
		quotes.clear();
	}

	/**
	 * index may run from 0 to getCount(); like clear, this doesn't notify the list.
	 */
	public void addQuote(int index, TradeSummary quote) {
		this.quotes.add(index, quote);
	}

	/**
	 * Appends in the given order and notifies; quotes must not be null, as ArrayList.addAll(null)
	 * throws NullPointerException. Calling clear and then addQuotes notifies once for both
	 * changes.
	 */
	public void addQuotes(List quotes) {
		if (this.quotes != null) {
			this.quotes.addAll(quotes);
		}
		notifyDataSetChanged();
	}

	/**
	 * Like every visibility setter, this only stores the flag; rows change on their next bind, for
	 * example after notifyDataSetChanged.
	 */
	public void setLastVisible(boolean lastVisible) {
		this.lastVisible = lastVisible;
	}

	/**
	 * Hides all sixteen value columns at once, so a caller can then turn on only the ones it
	 * wants; it doesn't notify the list either.
	 */
	public void resetColumnVisibility() {
		lastVisible = false;
		chgVisible = false;
		chgPercentVisible = false;
		prevVisible = false;
		openVisible = false;
		highVisible = false;
		lowVisible = false;
		fbuyVisible = false;
		fsellVisible = false;
		vbuyVisible = false;
		vsellVisible = false;
		vnetVisible = false;
		volumeVisible = false;
		valueVisible = false;
		freqVisible = false;
		fnetVisible = false;
	}

	public void setChgVisible(boolean chgVisible) {
		this.chgVisible = chgVisible;
	}

	public void setChgPercentVisible(boolean chgPercentVisible) {
		this.chgPercentVisible = chgPercentVisible;
	}

	/**
	 * getView consults these getters, one per column, and each returns the flag its setter stored.
	 */
	public boolean isLastVisible() {
		return lastVisible;
	}

	public void setPrevVisible(boolean prevVisible) {
		this.prevVisible = prevVisible;
	}

	public boolean isChgVisible() {
		return chgVisible;
	}

	public void setOpenVisible(boolean openVisible) {
		this.openVisible = openVisible;
	}

	public boolean isChgPercentVisible() {
		return chgPercentVisible;
	}

	public void setHighVisible(boolean highVisible) {
		this.highVisible = highVisible;
	}

	public boolean isPrevVisible() {
		return prevVisible;
	}

	public void setLowVisible(boolean lowVisible) {
		this.lowVisible = lowVisible;
	}

	public boolean isOpenVisible() {
		return openVisible;
	}

	@Override
	public int getCount() {
		return quotes.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuote(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they change whenever a sort reorders rows or addQuote inserts
		// one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonalQuoteAdapter$PersonalQuoteHolder holder;
		// A row is inflated only when the list has no recycled one; the holder is kept in the tag
		// for later binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_stock_ranking, null);
			holder = new PersonalQuoteAdapter$PersonalQuoteHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PersonalQuoteAdapter$PersonalQuoteHolder) convertView.getTag();
		}

		// A null quote comes only from a stored null, and then the row's views are left as they
		// were.
		TradeSummary quote = getQuote(position);
		if (quote != null) {
			// Unselected quotes stay in the list and in getCount, but their row content is hidden.
			if (quote.isSelected()) {
				// Set back to VISIBLE each time because a recycled row may have been hidden for an
				// unselected quote.
				holder.llContent.setVisibility(View.VISIBLE);
				// One-based row number taken from the list position, so position 0 shows 1;
				// unselected quotes still occupy positions and count toward later numbers.
				holder.txtNo.setText(String.valueOf(position+1));
				holder.txtCode.setText(quote.getCode());
				// getVolume() is passed to setTextColor as an ARGB colour int.
				holder.txtCode.setTextColor(quote.getVolume());

				holder.txtLast.setText(intFormat.format(quote.getLastPrice()));
				// Last, change and change percent all take their colour from getTradeCount().
				holder.txtLast.setTextColor(quote.getTradeCount());
				// Each column repeats this pattern: its text is always set, then the flag picks
				// VISIBLE or GONE, and GONE frees the column's width instead of leaving a gap.
				if (isLastVisible()) {
					holder.txtLast.setVisibility(View.VISIBLE);
				} else {
					holder.txtLast.setVisibility(View.GONE);
				}

				holder.txtChg.setText(intFormat.format(quote.getChange()));
				holder.txtChg.setTextColor(quote.getTradeCount());
				if (isChgVisible()) {
					holder.txtChg.setVisibility(View.VISIBLE);
				} else {
					holder.txtChg.setVisibility(View.GONE);
				}

				// Two decimals, so a change percent of 1.5 shows as 1.50.
				holder.txtChgPercent.setText(decimalFormat.format(quote
						.getChangePercent()));
				holder.txtChgPercent.setTextColor(quote.getTradeCount());
				if (isChgPercentVisible()) {
					holder.txtChgPercent.setVisibility(View.VISIBLE);
				} else {
					holder.txtChgPercent.setVisibility(View.GONE);
				}

				// No colour is set for the previous price, so it keeps the colour from the layout.
				holder.txtPrev.setText(intFormat.format(quote.getPrevPrice()));
				if (isPrevVisible()) {
					holder.txtPrev.setVisibility(View.VISIBLE);
				} else {
					holder.txtPrev.setVisibility(View.GONE);
				}

				holder.txtOpen.setText(intFormat.format(quote.getOpenPrice()));
				// Open, high and low take their colours from getBidLots(), getOfferLots() and
				// getFrequency() respectively.
				holder.txtOpen.setTextColor(quote.getBidLots());
				if (isOpenVisible()) {
					holder.txtOpen.setVisibility(View.VISIBLE);
				} else {
					holder.txtOpen.setVisibility(View.GONE);
				}

				holder.txtHigh.setText(intFormat.format(quote.getHighPrice()));
				holder.txtHigh.setTextColor(quote.getOfferLots());
				if (isHighVisible()) {
					holder.txtHigh.setVisibility(View.VISIBLE);
				} else {
					holder.txtHigh.setVisibility(View.GONE);
				}

				holder.txtLow.setText(intFormat.format(quote.getLowPrice()));
				holder.txtLow.setTextColor(quote.getFrequency());
				if (isLowVisible()) {
					holder.txtLow.setVisibility(View.VISIBLE);
				} else {
					holder.txtLow.setVisibility(View.GONE);
				}

				// Scaled to billions with two decimals and a B suffix: 2,500,000,000 shows as
				// 2.50B.
				holder.txtFbuy.setText(decimalFormat.format(quote.getForeignBuy()/1000000000.0)+"B");
				if (isFbuyVisible()) {
					holder.txtFbuy.setVisibility(View.VISIBLE);
				} else {
					holder.txtFbuy.setVisibility(View.GONE);
				}

				// Reads getTotalValue() for this column, scaled the same way as the column above.
				holder.txtFsell.setText(decimalFormat.format(quote.getTotalValue()/1000000000.0) +"B");
				if (isFsellVisible()) {
					holder.txtFsell.setVisibility(View.VISIBLE);
				} else {
					holder.txtFsell.setVisibility(View.GONE);
				}
				
				// Difference of the two values above, taken before scaling: 3,000,000,000 minus
				// 1,250,000,000 shows as 1.75B, and a negative difference keeps its minus sign.
				holder.txtFnet.setText(decimalFormat.format((quote.getForeignBuy()-quote.getTotalValue())/1000000000.0) +"B");
				if (isFnetVisible()) {
					holder.txtFnet.setVisibility(View.VISIBLE);
				} else {
					holder.txtFnet.setVisibility(View.GONE);
				}
				
				// Unscaled whole numbers: txtVbuy reads getOfferVolume(), txtVsell reads
				// getForeignSell(), and txtVnet shows their difference, so 1,000 and 400 give 600.
				holder.txtVbuy.setText(intFormat.format(quote.getOfferVolume()));
				if (isVbuyVisible()) {
					holder.txtVbuy.setVisibility(View.VISIBLE);
				} else {
					holder.txtVbuy.setVisibility(View.GONE);
				}

				holder.txtVsell.setText(intFormat.format(quote.getForeignSell()));
				if (isVsellVisible()) {
					holder.txtVsell.setVisibility(View.VISIBLE);
				} else {
					holder.txtVsell.setVisibility(View.GONE);
				}

				holder.txtVnet.setText(intFormat.format(quote.getOfferVolume() -quote.getForeignSell()));
				if (isVnetVisible()) {
					holder.txtVnet.setVisibility(View.VISIBLE);
				} else {
					holder.txtVnet.setVisibility(View.GONE);
				}
				
				// txtVolume shows getOfferPrice(); txtVolume, txtValue and txtFreq all take their
				// colour from getLots().
				holder.txtVolume.setText(intFormat.format(quote.getOfferPrice()));
				holder.txtVolume.setTextColor(quote.getLots());
				if (isVolumeVisible()) {
					holder.txtVolume.setVisibility(View.VISIBLE);
				} else {
					holder.txtVolume.setVisibility(View.GONE);
				}

				// Scaled to billions but written with the whole-number format, so 2,400,000,000
				// shows as 2B and 2,600,000,000 shows as 3B.
				holder.txtValue.setText(intFormat.format(quote.getBidVolume()/1000000000.0) +"B");
				holder.txtValue.setTextColor(quote.getLots());
				if (isValueVisible()) {
					holder.txtValue.setVisibility(View.VISIBLE);
				} else {
					holder.txtValue.setVisibility(View.GONE);
				}

				// txtFreq shows getBidPrice() unscaled.
				holder.txtFreq.setText(intFormat.format(quote.getBidPrice()));
				holder.txtFreq.setTextColor(quote.getLots());
				if (isFreqVisible()) {
					holder.txtFreq.setVisibility(View.VISIBLE);
				} else {
					holder.txtFreq.setVisibility(View.GONE);
				}
			} else {
				// Hides the whole content for an unselected quote; the individual columns keep
				// what they last showed until the row is next bound to a selected quote.
				holder.llContent.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	/**
	 * The remaining setters and getters follow the same pattern: setters only store a flag, and
	 * getters feed getView's per-column checks.
	 */
	public void setFbuyVisible(boolean fbuyVisible) {
		this.fbuyVisible = fbuyVisible;
	}

	public boolean isHighVisible() {
		return highVisible;
	}

	public void setFsellVisible(boolean fsellVisible) {
		this.fsellVisible = fsellVisible;
	}

	public boolean isLowVisible() {
		return lowVisible;
	}

	public void setVbuyVisible(boolean vbuyVisible) {
		this.vbuyVisible = vbuyVisible;
	}

	public boolean isFbuyVisible() {
		return fbuyVisible;
	}

	public void setVsellVisible(boolean vsellVisible) {
		this.vsellVisible = vsellVisible;
	}

	public boolean isFsellVisible() {
		return fsellVisible;
	}

	public void setVnetVisible(boolean vnetVisible) {
		this.vnetVisible = vnetVisible;
	}

	public boolean isVbuyVisible() {
		return vbuyVisible;
	}

	public void setVolumeVisible(boolean volumeVisible) {
		this.volumeVisible = volumeVisible;
	}

	public boolean isVsellVisible() {
		return vsellVisible;
	}

	public void setValueVisible(boolean valueVisible) {
		this.valueVisible = valueVisible;
	}

	public boolean isVnetVisible() {
		return vnetVisible;
	}

	public void setFreqVisible(boolean freqVisible) {
		this.freqVisible = freqVisible;
	}

	public boolean isVolumeVisible() {
		return volumeVisible;
	}

	/**
	 * Controls txtFnet, whose value getView derives from two other values rather than reading it
	 * from a single getter.
	 */
	public void setFnetVisible(boolean fnetVisible) {
		this.fnetVisible = fnetVisible;
	}

	public boolean isValueVisible() {
		return valueVisible;
	}

	public boolean isFreqVisible() {
		return freqVisible;
	}	
	
	/**
	 * getView reads this for txtFnet, and resetColumnVisibility clears it along with the other
	 * fifteen flags.
	 */
	public boolean isFnetVisible() {
		return fnetVisible;
	}

}
