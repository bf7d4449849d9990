/*
 * Fills the main activity's header from one index status packet sent to the icon menu. The _p
 * price is the reference, stored in menu.indexPrevPrice for packets that lack it. Last, change,
 * percent, open, high and low are colored green above it, red below it and yellow when equal.
 * Volume and value are shown in blue. Each field is parsed in its own try block, so a missing or
 * malformed key leaves only that field unchanged.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.PacketUtils;

class IconMenuStatusUpdater
implements Runnable
{
  private final String data;
  final FragmentIconMenu menu;
  IconMenuStatusUpdater( FragmentIconMenu menu, String data)
  {
    this.menu = menu;
    this.data = data;
  }
  @Override
  public void run()
  {
    double price = 0.0D;
    try
    {
      price = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
      // This is saved before the zero check. A parsed 0 therefore overwrites the stored price, and
      // the fallback below also gives 0.
      menu.indexPrevPrice = price;
      ((ActMain)menu.getActivity()).setPrevious(menu.decimalFormat.format(price), menu.getResources().getColor(R.color.yellow));
    }
    catch (Exception e) {}
    // When _p is missing, invalid or zero, the price kept from an earlier packet becomes the
    // reference.
    if (price == 0.0D) {
      price = menu.indexPrevPrice;
    }
    try
    {
      double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
      // A last price of zero falls through to the equal branch: the change is 0, the color is
      // yellow and the unchanged icon is set.
      if (last == 0.0D) {
        last = price;
      }
      double change = last - price;
      // The trend icon is set last in each branch, so it changes only if the three text setters
      // before it did not throw. Example: a reference of 5000 and a last price of 5100 give a
      // change of 100 and a percentage of 2, in green with the up icon.
      if (last > price)
      {
        ((ActMain)menu.getActivity()).setLast(menu.decimalFormat.format(last), menu.getResources().getColor(R.color.green));
        ((ActMain)menu.getActivity()).setChange(menu.decimalFormat.format(change), menu.getResources().getColor(R.color.green));
        ((ActMain)menu.getActivity()).setChangePercent(menu.decimalFormat.format(change * 100.0D / price) + "%", menu.getResources().getColor(R.color.green));
        ((ActMain)menu.getActivity()).setTrendIcon(R.drawable.ic_up);
      }
      else if (last < price)
      {
        ((ActMain)menu.getActivity()).setLast(menu.decimalFormat.format(last), menu.getResources().getColor(R.color.red));
        ((ActMain)menu.getActivity()).setChange(menu.decimalFormat.format(change), menu.getResources().getColor(R.color.red));
        ((ActMain)menu.getActivity()).setChangePercent(menu.decimalFormat.format(change * 100.0D / price) + "%", menu.getResources().getColor(R.color.red));
        ((ActMain)menu.getActivity()).setTrendIcon(R.drawable.ic_down);
      }
      else
      {
        ((ActMain)menu.getActivity()).setLast(menu.decimalFormat.format(last), menu.getResources().getColor(R.color.yellow));
        ((ActMain)menu.getActivity()).setChange(menu.decimalFormat.format(change), menu.getResources().getColor(R.color.yellow));
        ((ActMain)menu.getActivity()).setChangePercent(menu.decimalFormat.format(change * 100.0D / price) + "%", menu.getResources().getColor(R.color.yellow));
        ((ActMain)menu.getActivity()).setTrendIcon(R.drawable.ic_unchg);
      }
    }
    catch (Exception e) {}
    try
    {
      // _to needs at least three pipe fields: the first is the volume and the third the value in
      // units, shown in billions.
      String[] tokens = PacketUtils.extractQuoted(data, " _to=").split("\\|");
      
      ((ActMain)menu.getActivity()).setVolume(menu.integerFormat.format(Double.parseDouble(tokens[0])), menu.getResources().getColor(R.color.blue));
      
      ((ActMain)menu.getActivity()).setValue(menu.decimalFormat.format(Double.parseDouble(tokens[2]) / 1000000000.0D) + " B", menu.getResources().getColor(R.color.blue));
    }
    catch (Exception e) {}
    try
    {
      double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
      // Open, high and low are compared with the reference price, not with the last price.
      if (open > price) {
        ((ActMain)menu.getActivity()).setOpen(menu.decimalFormat.format(open), menu.getResources().getColor(R.color.green));
      } else if (open < price) {
        ((ActMain)menu.getActivity()).setOpen(menu.decimalFormat.format(open), menu.getResources().getColor(R.color.red));
      } else {
        ((ActMain)menu.getActivity()).setOpen(menu.decimalFormat.format(open), menu.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
    try
    {
      double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
      if (high > price) {
        ((ActMain)menu.getActivity()).setHigh(menu.decimalFormat.format(high), menu.getResources().getColor(R.color.green));
      } else if (high < price) {
        ((ActMain)menu.getActivity()).setHigh(menu.decimalFormat.format(high), menu.getResources().getColor(R.color.red));
      } else {
        ((ActMain)menu.getActivity()).setHigh(menu.decimalFormat.format(high), menu.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
    try
    {
      double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
      if (low > price) {
        ((ActMain)menu.getActivity()).setLow(menu.decimalFormat.format(low), menu.getResources().getColor(R.color.green));
      } else if (low < price) {
        ((ActMain)menu.getActivity()).setLow(menu.decimalFormat.format(low), menu.getResources().getColor(R.color.red));
      } else {
        ((ActMain)menu.getActivity()).setLow(menu.decimalFormat.format(low), menu.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
  }
}
