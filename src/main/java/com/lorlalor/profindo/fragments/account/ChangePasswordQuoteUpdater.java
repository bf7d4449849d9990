/*
 * Refreshes the main activity's index summary from one quote message. The fragment's handler runs
 * it after the message thread receives an entry that starts with "<in ". Each value is taken from
 * the message by key and formatted with the fragment's two number formats. Most values are colored
 * against the previous price, which the fragment also keeps between messages. Each field is parsed
 * in its own try block, so a missing or malformed field leaves only its own display unchanged.
 */
package com.lorlalor.profindo.fragments.account;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class ChangePasswordQuoteUpdater implements Runnable
{
	final FragmentChangePassword passwordFragment;
	
	private final String data;
	
	ChangePasswordQuoteUpdater(FragmentChangePassword fragment, String message)
	{
		passwordFragment = fragment;
		data = message;
	}
	
	@Override
	public void run()
	{
		double price,last;
		
		 // A previous price of zero, or one that cannot be parsed, falls back to the last nonzero
		 // value stored in indexPrevPrice.
		 price = 0;
	        try
	        {
	            price = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
	            if (price != 0) passwordFragment.indexPrevPrice = price;
	            ((ActMain) passwordFragment.getActivity()).setPrevious(passwordFragment.decimalFormat.format(price), passwordFragment.getResources().getColor(R.color.yellow));
	        }
	        catch (Exception e)
	        {
	        }
	        if (price == 0)
	            price = passwordFragment.indexPrevPrice;
	        last = 0;
	        try
	        {
	            last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
	            // A zero last price is treated as unchanged, so the change is 0 and the unchanged
	            // icon is shown.
	            if (last == 0.0)
	                last = price;
	            // Example: a previous price of 100 and a last price of 105 give a change of 5.00,
	            // a percent of 5.00% and the up icon. If the previous price is still zero, the
	            // percent division gives an infinite or NaN value, and that value is formatted
	            // rather than thrown.
	            double delta = last - price;
	            int colorPrice = MarketData.getInstance().getPriceColor(passwordFragment.getResources(), last, price);
	            ((ActMain) passwordFragment.getActivity()).setLast(passwordFragment.decimalFormat.format(last), colorPrice);
	            ((ActMain) passwordFragment.getActivity()).setChange(passwordFragment.decimalFormat.format(delta), colorPrice);
	            ((ActMain) passwordFragment.getActivity()).setChangePercent(passwordFragment.decimalFormat.format(delta * 100.0D / price) + "%", colorPrice);
	            if (last > price)
	            	((ActMain) passwordFragment.getActivity()).setTrendIcon(R.drawable.ic_up);
	            else if (last < price)
	            	((ActMain) passwordFragment.getActivity()).setTrendIcon(R.drawable.ic_down);
	            else
	            	((ActMain) passwordFragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            // The totals field is split on '|'. Part 0 is the volume, and part 2 is divided by
	            // one billion, so 2500000000 shows as 2.50 B. With fewer than three parts the
	            // volume is set but the value is not.
	            String[] totals = PacketUtils.extractQuoted(data, " _to=").split("\\|");
	            ((ActMain) passwordFragment.getActivity()).setVolume(passwordFragment.wholeFormat.format(Double.parseDouble(totals[0])), passwordFragment.getResources().getColor(R.color.blue));
	            ((ActMain) passwordFragment.getActivity()).setValue(passwordFragment.decimalFormat.format(Double.parseDouble(totals[2]) / 1000000000.0D) + " B", passwordFragment.getResources().getColor(R.color.blue));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            // Open, high and low are each colored by comparison with the previous price, not
	            // the last one.
	            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
	            ((ActMain) passwordFragment.getActivity()).setOpen(passwordFragment.decimalFormat.format(open), MarketData.getInstance().getPriceColor(passwordFragment.getResources(), open, price));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
	            ((ActMain) passwordFragment.getActivity()).setHigh(passwordFragment.decimalFormat.format(high), MarketData.getInstance().getPriceColor(passwordFragment.getResources(), high, price));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
	            ((ActMain) passwordFragment.getActivity()).setLow(passwordFragment.decimalFormat.format(low), MarketData.getInstance().getPriceColor(passwordFragment.getResources(), low, price));
	        }
	        catch (Exception e)
	        {
	        }
	    }
	
}
