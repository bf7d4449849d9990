/*
 * Fills the main activity's header from one index status packet. The previous price from _p
 * becomes the reference, and last, open, high and low are each colored against it: green above,
 * red below, yellow when equal. Volume and value are shown in blue. Each field sits in its own try
 * block, so a bad or missing key skips only that field. The reference is also stored in
 * book.indexPrevPrice, so a later packet without a valid _p can reuse it.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.PacketUtils;

class DerivStatusUpdater
implements Runnable
{
  private final String data;
  final FragmentDerivatifBook book;
  DerivStatusUpdater( FragmentDerivatifBook book, String data)
  {
    this.book = book;
    this.data = data;
  }
  @Override
  public void run()
  {
    double price = 0.0D;
    try
    {
      price = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
      // The value is stored before the zero check below. A parsed 0 is therefore saved, and the
      // fallback then also yields 0.
      book.indexPrevPrice = price;
      ((ActMain)book.getActivity()).setPrevious(book.decimalFormat.format(price), book.getResources().getColor(R.color.yellow));
    }
    catch (Exception e) {}
    // When _p is absent, fails to parse or is zero, the price stored from an earlier packet is
    // used instead.
    if (price == 0.0D) {
      price = book.indexPrevPrice;
    }
    try
    {
      double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
      // A zero last price is treated as unchanged, so the change becomes 0 and yellow and the
      // unchanged icon are chosen.
      if (last == 0.0D) {
        last = price;
      }
      double change = last - price;
      // The trend icon is set first, in its own comparison, before the texts. If a later setter
      // throws, the icon has already changed while the other fields have not.
      if (last > price) {
        ((ActMain)book.getActivity()).setTrendIcon(R.drawable.ic_up);
      } else if (last < price) {
        ((ActMain)book.getActivity()).setTrendIcon(R.drawable.ic_down);
      } else {
        ((ActMain)book.getActivity()).setTrendIcon(R.drawable.ic_unchg);
      }
      // Example: with a reference of 7000 and a last price of 6930, the change is -70 and the
      // percentage is -70 * 100 / 7000 = -1, both shown in red.
      if (last > price)
      {
        ((ActMain)book.getActivity()).setLast(book.decimalFormat.format(last), book.getResources().getColor(R.color.green));
        ((ActMain)book.getActivity()).setChange(book.decimalFormat.format(change), book.getResources().getColor(R.color.green));
        ((ActMain)book.getActivity()).setChangePercent(book.decimalFormat.format(change * 100.0D / price) + "%", book.getResources().getColor(R.color.green));
      }
      else if (last < price)
      {
        ((ActMain)book.getActivity()).setLast(book.decimalFormat.format(last), book.getResources().getColor(R.color.red));
        ((ActMain)book.getActivity()).setChange(book.decimalFormat.format(change), book.getResources().getColor(R.color.red));
        ((ActMain)book.getActivity()).setChangePercent(book.decimalFormat.format(change * 100.0D / price) + "%", book.getResources().getColor(R.color.red));
      }
      else
      {
        ((ActMain)book.getActivity()).setLast(book.decimalFormat.format(last), book.getResources().getColor(R.color.yellow));
        ((ActMain)book.getActivity()).setChange(book.decimalFormat.format(change), book.getResources().getColor(R.color.yellow));
        ((ActMain)book.getActivity()).setChangePercent(book.decimalFormat.format(change * 100.0D / price) + "%", book.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
    try
    {
      // _to needs at least three pipe fields: the first is the volume and the third the value;
      // fewer fields skip both.
      String[] tokens = PacketUtils.extractQuoted(data, " _to=").split("\\|");
      
      ((ActMain)book.getActivity()).setVolume(book.integerFormat.format(Double.parseDouble(tokens[0])), book.getResources().getColor(R.color.blue));
      
      ((ActMain)book.getActivity()).setValue(book.decimalFormat.format(Double.parseDouble(tokens[2]) / 1000000000.0D) + " B", book.getResources().getColor(R.color.blue));
    }
    catch (Exception e) {}
    try
    {
      double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
      // Open, high and low are compared against the same reference price as last, not against each
      // other.
      if (open > price) {
        ((ActMain)book.getActivity()).setOpen(book.decimalFormat.format(open), book.getResources().getColor(R.color.green));
      } else if (open < price) {
        ((ActMain)book.getActivity()).setOpen(book.decimalFormat.format(open), book.getResources().getColor(R.color.red));
      } else {
        ((ActMain)book.getActivity()).setOpen(book.decimalFormat.format(open), book.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
    try
    {
      double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
      if (high > price) {
        ((ActMain)book.getActivity()).setHigh(book.decimalFormat.format(high), book.getResources().getColor(R.color.green));
      } else if (high < price) {
        ((ActMain)book.getActivity()).setHigh(book.decimalFormat.format(high), book.getResources().getColor(R.color.red));
      } else {
        ((ActMain)book.getActivity()).setHigh(book.decimalFormat.format(high), book.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
    try
    {
      double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
      if (low > price) {
        ((ActMain)book.getActivity()).setLow(book.decimalFormat.format(low), book.getResources().getColor(R.color.green));
      } else if (low < price) {
        ((ActMain)book.getActivity()).setLow(book.decimalFormat.format(low), book.getResources().getColor(R.color.red));
      } else {
        ((ActMain)book.getActivity()).setLow(book.decimalFormat.format(low), book.getResources().getColor(R.color.yellow));
      }
    }
    catch (Exception e) {}
  }
}
