package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.model.Account;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Runnable that fills up to 50 rows of the second book table from the "_bN" fields, for the
 * derivative book (twin of CompleteBookBidUpdater).
 */
class DerivatifTradeRunnable implements Runnable {

    final FragmentDerivatifBook fragment;
    private final String data;

    DerivatifTradeRunnable(FragmentDerivatifBook fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {

        // Up to 50 levels, each " _bN=" value holding price, volume and count separated by '|'.
        for (int i = 0; i < 50; i++) {

            String __b = PacketUtils.extractQuoted(data, " _b" + i + "=");
            // The first missing or empty field ends the list; rows left from a longer earlier list
            // are blanked.
            if (__b == null || __b.length() < 1) {
                // This inner loop advances i itself; the break below ends the outer loop, so the
                // advanced i is never used again.
                for (Account old; (old = fragment.secondBookAdapter.getTradeBook(i)) != null; i++) {
                    old.setAccountId("");
                    old.setBranch("");
                    old.setName("");
                }
                break;
            }

            // Rows are created on demand at index i and reused on later packets.
            Account account = fragment.secondBookAdapter.getTradeBook(i);
            if (account == null) {

                account = new Account();
                fragment.secondBookAdapter.insert(i, account);
            }

            try {
                String[] temp = __b.split("\\|");
                double price = Double.parseDouble(temp[0]);
                // The cast binds before the division, so the integer part is divided by 100:
                // "1250.7" gives 12.
                long volume = (long) Double.parseDouble(temp[1]) / 100;
                // The cast truncates toward zero: "7.9" gives a count of 7.
                int count = (int) Double.parseDouble(temp[2]);

                account.setAccountId(fragment.integerFormat.format(price));
                account.setBranch(fragment.integerFormat.format(count));
                account.setName(fragment.integerFormat.format(volume));
                // Type holds the row colour, price against prevPrice; the blanking paths leave it
                // as last set.
                account.setType(MarketData.getInstance().getPriceColor(fragment.getResources(), price, fragment.prevPrice));
            } catch (Exception e) {
                // A malformed level blanks its row only, as in the depth book; later levels are
                // still shown.
                account.setAccountId("");
                account.setBranch("");
                account.setName("");
            }
        }

        // Notified once after the list is filled or ended early.
        fragment.secondBookAdapter.notifyDataSetChanged();
    }
}
