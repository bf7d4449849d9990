/*
 * Runnable that parses a depth packet into the detail dialog's top adapter, one BrokerInfo row per
 * level, reading the bid and offer at each level from ' _bN=' and ' _oN=' keys. The packet's
 * previous price is cached on the fragment as dialogPrevPrice; it colours each price here and
 * PersonalQuoteTradeTask reads it too. Existing rows are overwritten in place and missing ones are
 * inserted. One notifyDataSetChanged after the loop refreshes the list.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.model.BrokerInfo;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

// Fills the bid/offer depth rows of the detail dialog, up to 25 levels
class PersonalQuoteBookTask implements Runnable {
    final FragmentPersonalQuote quote;
    private final String bookData;

    PersonalQuoteBookTask(FragmentPersonalQuote fragment, String data) {
        super();
        this.quote = fragment;
        this.bookData = data;
    }

    @Override
    public void run() {
        // These sums are accumulated but never read.
        double bidLotSum = 0.0;
        double offerLotSum = 0.0;
        try {
            double prevPrice = Double.parseDouble(PacketUtils.extractQuoted(this.bookData, " _p="));
            // This runs only when parsing succeeds; otherwise the value cached from an earlier
            // packet is kept.
            quote.dialogPrevPrice = prevPrice;
        } catch (Exception exception) {
        }
        int depthLevel = 0;
        while (depthLevel < 25) {
            BrokerInfo brokerInfo = quote.quoteDialog.getTopAdapter().getCompleteBook(depthLevel);
            if (brokerInfo == null) {
                // A row is inserted before its level is parsed, so one blank row is added after
                // the last filled level when the adapter had no row there.
                brokerInfo = new BrokerInfo();
                quote.quoteDialog.getTopAdapter().insert(depthLevel, brokerInfo);
            }
            boolean hasBid = false;
            boolean hasOffer = false;
            try {
                String bookParam = PacketUtils.extractQuoted(this.bookData, " _b" + depthLevel + "=");
                if (bookParam != null && bookParam.length() >= 2) {
                    String[] entryFields = bookParam.split("\\|");
                    // The fields are pipe-separated: 0 is price, 1 is lots and 3 is broker, and
                    // field 2 is not read. Price goes to the address slot, lots to name, broker to
                    // code, and the price colour to score.
                    double bidPrice = Double.parseDouble(entryFields[0]);
                    double bidLots = Double.parseDouble(entryFields[1]);
                    double bidBroker = Double.parseDouble(entryFields[3]);
                    brokerInfo.setCode(quote.intFormat.format(bidBroker));
                    brokerInfo.setAddress(quote.intFormat.format(bidPrice));
                    brokerInfo.setName(quote.intFormat.format(bidLots));
                    brokerInfo.setScore(MarketData.getInstance().getPriceColor(quote.getResources(), bidPrice, quote.dialogPrevPrice));
                    hasBid = true;
                    bidLotSum += bidLots;
                } else {
                    // Values shorter than two characters count as absent. Blanking clears the text
                    // but leaves the score colour from before.
                    brokerInfo.setCode("");
                    brokerInfo.setAddress("");
                    brokerInfo.setName("");
                }
            } catch (Exception exception) {
                brokerInfo.setCode("");
                brokerInfo.setAddress("");
                brokerInfo.setName("");
            }
            try {
                String offerParam = PacketUtils.extractQuoted(this.bookData, " _o" + depthLevel + "=");
                if (offerParam != null && offerParam.length() >= 2) {
                    String[] offerFields = offerParam.split("\\|");
                    double offerPrice = Double.parseDouble(offerFields[0]);
                    double offerLots = Double.parseDouble(offerFields[1]);
                    double offerBroker = Double.parseDouble(offerFields[3]);
                    brokerInfo.setWebsite(quote.intFormat.format(offerBroker));
                    brokerInfo.setPhone(quote.intFormat.format(offerPrice));
                    brokerInfo.setEmail(quote.intFormat.format(offerLots));
                    brokerInfo.setLevel(MarketData.getInstance().getPriceColor(quote.getResources(), offerPrice, quote.dialogPrevPrice));
                    hasOffer = true;
                    offerLotSum += offerLots;
                } else {
                    brokerInfo.setWebsite("");
                    brokerInfo.setPhone("");
                    brokerInfo.setEmail("");
                }
            } catch (Exception exception) {
                brokerInfo.setWebsite("");
                brokerInfo.setPhone("");
                brokerInfo.setEmail("");
            }
            // Stop at the first level that has neither a bid nor an offer
            if (!hasBid && !hasOffer && quote.quoteDialog.getTopAdapter().getCompleteBook(depthLevel + 1) == null) {
                // Levels after the first fully empty one are blanked as long as rows from a deeper
                // earlier book follow.
                break;
            }
            // For example, suppose an earlier book filled rows 0-4 and this packet has levels 0-1.
            // Levels 2 and 3 are blanked and the loop continues because a row follows. Level 4 is
            // blanked and the loop breaks because row 5 is null.
            ++depthLevel;
        }
        quote.quoteDialog.getTopAdapter().notifyDataSetChanged();
    }
}
