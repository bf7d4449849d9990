/*
 * Fills up to 25 rows of fragment.bookAdapter from one order-book packet. Each row holds bid level
 * _bN in its code, address, name and score fields, and offer level _oN in its website, phone,
 * email and level fields. The code first refreshes fragment.prevPrice from _p, and every price
 * colour in the loop is measured against it. Rows are reused or inserted in place. A side that is
 * missing or malformed is blanked without touching the other side of that row, and the adapter is
 * notified once at the end.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.model.BrokerInfo;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class CompleteBookDepthUpdater implements Runnable {

    final FragmentCompleteBook fragment;
    private final String data;

    CompleteBookDepthUpdater(FragmentCompleteBook fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {

        try {
            String temp = PacketUtils.extractQuoted(data, " _p=");
            // A missing or unparsable _p keeps the previous prevPrice.
            fragment.prevPrice = Double.parseDouble(temp);
        } catch (Exception e) {
        }

        double totalBid = 0;
        double totalOffer = 0;

        // Each row holds one bid level and one offer level; stop at the first row with neither,
        // after any rows left from a deeper earlier book.
        for (int i = 0; i < 25; i++) {

            boolean bidOK = false;
            BrokerInfo brokerInfo;

            // Rows left from an earlier packet are overwritten in place, and a missing index gets
            // a new BrokerInfo inserted there.
            brokerInfo = fragment.bookAdapter.getCompleteBook(i);
            if (brokerInfo == null) {

                brokerInfo = new BrokerInfo();
                fragment.bookAdapter.insert(i, brokerInfo);
            }

            try {

                // this.data is the whole packet, while the local data is one level read as
                // price|volume|x|count, with field 2 not read. E.g. "1500|2000|0|7" puts count 7,
                // price 1500 and volume 2000 into code, address and name.
                String data = PacketUtils.extractQuoted(this.data, " _b" + i + "=");
                if (data != null && data.length() >= 2) {

                    String[] temp = data.split("\\|");
                    double price = Double.parseDouble(temp[0]);
                    double volume = Double.parseDouble(temp[1]);
                    double count = Double.parseDouble(temp[3]);

                    brokerInfo.setCode(fragment.integerFormat.format(count));
                    brokerInfo.setAddress(fragment.integerFormat.format(price));
                    brokerInfo.setName(fragment.integerFormat.format(volume));
                    brokerInfo.setScore(MarketData.getInstance().getPriceColor(fragment.getResources(), price, fragment.prevPrice));
                    totalBid += volume;
                    bidOK = true;

                } else {

                    // An absent value, or one shorter than 2 characters, blanks only the bid half;
                    // the offer half below is still read.
                    brokerInfo.setCode("");
                    brokerInfo.setAddress("");
                    brokerInfo.setName("");
                }

            } catch (Exception e) {
                // Too few fields or a non-numeric one end up here. All parsing happens before the
                // setters, so the bid half is blanked rather than half written.
                brokerInfo.setCode("");
                brokerInfo.setAddress("");
                brokerInfo.setName("");
            }

            boolean offerOK = false;
            try {

                // Offer values use the same layout under _oN.
                String data = PacketUtils.extractQuoted(this.data, " _o" + i + "=");
                if (data != null && data.length() >= 2) {

                    String[] temp = data.split("\\|");
                    double price = Double.parseDouble(temp[0]);
                    double volume = Double.parseDouble(temp[1]);
                    double count = Double.parseDouble(temp[3]);

                    brokerInfo.setWebsite(fragment.integerFormat.format(count));
                    brokerInfo.setPhone(fragment.integerFormat.format(price));
                    brokerInfo.setEmail(fragment.integerFormat.format(volume));
                    brokerInfo.setLevel(MarketData.getInstance().getPriceColor(fragment.getResources(), price, fragment.prevPrice));
                    totalOffer += volume;
                    offerOK = true;

                } else {
                    brokerInfo.setWebsite("");
                    brokerInfo.setPhone("");
                    brokerInfo.setEmail("");
                }

            } catch (Exception e) {
                brokerInfo.setWebsite("");
                brokerInfo.setPhone("");
                brokerInfo.setEmail("");
            }

            // Stops at the first row with neither side once no row of a deeper earlier book
            // follows; those rows are blanked like this one.
            if (!bidOK && !offerOK && fragment.bookAdapter.getCompleteBook(i + 1) == null) {
                break;
            }
        }

        // When the loop stops on an empty row, that row stays in the adapter with blank fields.
        fragment.bookAdapter.notifyDataSetChanged();
    }
}
