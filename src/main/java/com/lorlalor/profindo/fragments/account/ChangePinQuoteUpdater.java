/*
 * Refreshes the main activity's index summary from one quote message. The PIN fragment's handler
 * runs it when an entry starts with "<in ". Values are read by key, formatted with the fragment's
 * number formats, and colored against the previous price, which the fragment stores between
 * messages. Each field has its own try block, so one missing or bad field leaves the others
 * unaffected.
 */
package com.lorlalor.profindo.fragments.account;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class ChangePinQuoteUpdater implements Runnable
{
	final FragmentChangePin pinFragment;
	
	private final String data;
	
	ChangePinQuoteUpdater(FragmentChangePin fragment, String message)
	{
		pinFragment = fragment;
		data = message;
	}
	
	@Override
	public void run()
	{
		double price,last;
		
		 // If the previous price is missing, unparsable or zero, price takes the last nonzero
		 // value saved in indexPrevPrice.
		 price = 0;
	        try
	        {
	            price = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
	            if (price != 0) pinFragment.indexPrevPrice = price;
	            ((ActMain) pinFragment.getActivity()).setPrevious(pinFragment.decimalFormat.format(price), pinFragment.getResources().getColor(R.color.yellow));
	        }
	        catch (Exception e)
	        {
	        }
	        if (price == 0)
	            price = pinFragment.indexPrevPrice;
	        last = 0;
	        try
	        {
	            last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
	            // A last price of zero is shown as no change, with the unchanged icon.
	            if (last == 0.0)
	                last = price;
	            // Example: a previous price of 200 and a last price of 190 give -10.00, -5.00% and
	            // the down icon. A previous price that is still zero makes the percent infinite or
	            // NaN, which is formatted rather than thrown.
	            double delta = last - price;
	            int colorPrice = MarketData.getInstance().getPriceColor(pinFragment.getResources(), last, price);
	            ((ActMain) pinFragment.getActivity()).setLast(pinFragment.decimalFormat.format(last), colorPrice);
	            ((ActMain) pinFragment.getActivity()).setChange(pinFragment.decimalFormat.format(delta), colorPrice);
	            ((ActMain) pinFragment.getActivity()).setChangePercent(pinFragment.decimalFormat.format(delta * 100.0D / price) + "%", colorPrice);
	            if (last > price)
	            	((ActMain) pinFragment.getActivity()).setTrendIcon(R.drawable.ic_up);
	            else if (last < price)
	            	((ActMain) pinFragment.getActivity()).setTrendIcon(R.drawable.ic_down);
	            else
	            	((ActMain) pinFragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            // Part 0 of the '|'-separated totals is the volume. Part 2 is divided by one
	            // billion, so 750000000 shows as 0.75 B. If part 2 is missing, only the volume
	            // updates.
	            String[] totals = PacketUtils.extractQuoted(data, " _to=").split("\\|");
	            ((ActMain) pinFragment.getActivity()).setVolume(pinFragment.wholeFormat.format(Double.parseDouble(totals[0])), pinFragment.getResources().getColor(R.color.blue));
	            ((ActMain) pinFragment.getActivity()).setValue(pinFragment.decimalFormat.format(Double.parseDouble(totals[2]) / 1000000000.0D) + " B", pinFragment.getResources().getColor(R.color.blue));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            // Open, high and low are colored against the previous price.
	            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
	            ((ActMain) pinFragment.getActivity()).setOpen(pinFragment.decimalFormat.format(open), MarketData.getInstance().getPriceColor(pinFragment.getResources(), open, price));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
	            ((ActMain) pinFragment.getActivity()).setHigh(pinFragment.decimalFormat.format(high), MarketData.getInstance().getPriceColor(pinFragment.getResources(), high, price));
	        }
	        catch (Exception e)
	        {
	        }
	        try
	        {
	            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
	            ((ActMain) pinFragment.getActivity()).setLow(pinFragment.decimalFormat.format(low), MarketData.getInstance().getPriceColor(pinFragment.getResources(), low, price));
	        }
	        catch (Exception e)
	        {
	        }
	    }
	
}
