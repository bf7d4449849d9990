/*
 * Runnable that fills the detail dialog's bottom adapter with up to 50 entries read from ' _b0='
 * to ' _b49=', inserting rows as needed. Each price is coloured against the dialogPrevPrice that
 * PersonalQuoteBookTask caches. The adapter is refreshed once at the end.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.model.Account;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class PersonalQuoteTradeTask implements Runnable {
    final FragmentPersonalQuote quote;
    private final String tradeData;

    PersonalQuoteTradeTask(FragmentPersonalQuote fragment, String data) {
        super();
        this.quote = fragment;
        this.tradeData = data;
    }

    @Override
    public void run() {
        int tradeIndex = 0;
        // Stopping at 50 leaves any row at index 50 or above untouched.
        while (tradeIndex < 50) {
            String tradeParam = PacketUtils.extractQuoted(this.tradeData, " _b" + tradeIndex + "=");
            // The first missing or empty index ends the loop; rows left from a longer earlier
            // list are blanked.
            if (tradeParam == null || tradeParam.length() < 1) {
                // For example, with 30 rows before and 12 entries now, rows 12 to 29 are blanked
                // and kept in the adapter, and no row is inserted.
                for (Account old; (old = this.quote.quoteDialog.getBottomAdapter().getTradeBook(tradeIndex)) != null; tradeIndex++) {
                    old.setAccountId("");
                    old.setBranch("");
                    old.setName("");
                }
                break;
            }
            Account account = this.quote.quoteDialog.getBottomAdapter().getTradeBook(tradeIndex);
            if (account == null) {
                account = new Account();
                this.quote.quoteDialog.getBottomAdapter().insert(tradeIndex, account);
            }
            try {
                String[] tradeFields = tradeParam.split("\\|");
                double tradePrice = Double.parseDouble(tradeFields[0]);
                // The cast binds before the division: the parsed double is truncated to long and
                // then divided by 100, so 12550 gives 125.
                long tradeLots = (long) Double.parseDouble(tradeFields[1]) / 100L;
                int tradeType = (int) Double.parseDouble(tradeFields[2]);
                // Price goes into the account-id slot, field 2 as an int into branch, lots into
                // name and the colour into type.
                account.setAccountId(quote.intFormat.format(tradePrice));
                account.setBranch(quote.intFormat.format(tradeType));
                account.setName(quote.intFormat.format(tradeLots));
                account.setType(MarketData.getInstance().getPriceColor(quote.getResources(), tradePrice, quote.dialogPrevPrice));
            } catch (Exception exception) {
                // A malformed entry blanks its row only, as in the depth book; later entries are
                // still shown.
                account.setAccountId("");
                account.setBranch("");
                account.setName("");
            }
            ++tradeIndex;
        }
        quote.quoteDialog.getBottomAdapter().notifyDataSetChanged();
    }
}
