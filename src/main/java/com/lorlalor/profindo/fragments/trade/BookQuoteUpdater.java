/*
 * Fills the book's quote panel from one packet string, reading each value from its key with
 * PacketUtils.extractQuoted and writing it to the book's text views. Six independent try blocks
 * handle previous, last and change, open, value and volume, high, and low. If one key's value is
 * missing or fails to parse, only that field is skipped and the rest still update.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.PacketUtils;

class BookQuoteUpdater implements Runnable {
  private final String data;
  final FragmentDerivatifBook book;
  BookQuoteUpdater( FragmentDerivatifBook book, String data)
  {
    this.book = book;
    this.data = data;
  }
  @Override
  public void run()
  {
    try
    {
      double prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
      // The previous price is kept in prevPrice because every later color and change in this run
      // is measured against it.
      book.prevPrice = prev;
      book.txtPrev.setText(book.integerFormat.format(prev));
      book.txtPrev.setTextColor(book.getResources().getColor(R.color.yellow));
    }
    catch (Exception e) {}
    try
    {
      double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
      // A last price of zero is replaced by the previous price, so the change then shows 0.
      if (last == 0.0D) {
        last = book.prevPrice;
      }
      // The last, open, high and low colors all come from getPriceColor, compared against
      // book.prevPrice. If this packet had no valid _p, that is the value kept from an earlier
      // packet.
      int color = com.lorlalor.profindo.market.MarketData.getInstance().getPriceColor(book.getResources(), last, book.prevPrice);
      book.txtLast.setText(book.integerFormat.format(last));
      book.txtLast.setTextColor(color);
      // Example: with a previous price of 1000 and a last price of 1020, the change is 20 and the
      // percentage is 20 * 100 / 1000 = 2.
      double change = last - book.prevPrice;
      double percentage = change * 100.0D / book.prevPrice;
      
      book.txtChg.setText(book.integerFormat.format(change) + " (" + book.decimalFormat.format(percentage) + "%)");
      book.txtChg.setTextColor(color);
    }
    catch (Exception e) {}
    try
    {
      double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _op="));
      book.txtOpen.setText(book.integerFormat.format(open));
      book.txtOpen.setTextColor(com.lorlalor.profindo.market.MarketData.getInstance().getPriceColor(book.getResources(), open, book.prevPrice));
    }
    catch (Exception e) {}
    try
    {
      String[] tokens = PacketUtils.extractQuoted(data, " _i=").split("\\|");
      // The second pipe field is divided as a long, so the remainder is dropped: 123456 becomes
      // 1234. Fewer than three fields throw, and this block skips both value and volume.
      long value = Long.parseLong(tokens[1]) / 100L;
      book.txtValue.setText(book.integerFormat.format(value));
      double volume = Double.parseDouble(tokens[2]);
      // The third field is shown in billions: 2500000000 becomes 2.5 before formatting, then " B"
      // is added.
      book.txtVolume.setText(book.decimalFormat.format(volume / 1000000000.0D) + " B");
    }
    catch (Exception e) {}
    try
    {
      double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
      book.txtHigh.setText(book.integerFormat.format(high));
      book.txtHigh.setTextColor(com.lorlalor.profindo.market.MarketData.getInstance().getPriceColor(book.getResources(), high, book.prevPrice));
    }
    catch (Exception e) {}
    try
    {
      double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
      book.txtLow.setText(book.integerFormat.format(low));
      book.txtLow.setTextColor(com.lorlalor.profindo.market.MarketData.getInstance().getPriceColor(book.getResources(), low, book.prevPrice));
    }
    catch (Exception e) {}
  }
}
