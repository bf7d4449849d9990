/*
 * Runnable that redraws the buy screen's order book rows 0 to 9 from one quote message. Row 0 and
 * row 5 are the "Bid" and "Offer" headers. Rows 4 down to 1 hold bid levels 0 to 3, and rows 6 to
 * 9 hold offer levels 0 to 3. Each level is coloured against the previous price kept in the
 * fragment, and the adapter is notified once, after every row is written.
 */
package com.lorlalor.profindo.fragments;

import android.graphics.Color;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.Notification;

class BuyOrderBookUpdater implements Runnable {
    final FragmentBuy fragment;
    private final String data;

    BuyOrderBookUpdater(FragmentBuy fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        double prev = 0;

        try {
            // A missing or unparsable previous price leaves bookPrevPrice at its last value, so
            // levels are then coloured against the last good one.
            prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
            fragment.bookPrevPrice = prev;
        } catch (Exception e) {
        }

        Notification notif = fragment.orderBookAdapter.getEntry(0);
        notif.setTitle("Bid");
        notif.setCount(Color.WHITE);

        notif = fragment.orderBookAdapter.getEntry(5);
        notif.setTitle("Offer");
        notif.setCount(Color.WHITE);

        String level;
        for (int i = 0; i < 4; i++) {
            try {
                // The inner try lets a malformed bid level be skipped while the offer level with
                // the same index is still written.
                try {
                    // Bids fill upward from row 4, so level 0 sits next to the Offer header; for i
                    // = 2 the bid goes to row 2 and the offer to row 8.
                    notif = fragment.orderBookAdapter.getEntry(4 - i);
                    level = PacketUtils.extractQuoted(data, " _b" + i + "=");
                    // A level is "price|volume". A null level, or one shorter than two characters,
                    // blanks the row's text but keeps its previous colour.
                    if (level != null && level.length() >= 2) {
                        String[] tokens = level.split("\\|");
                        double p = Double.parseDouble(tokens[0]);
                        double v = Double.parseDouble(tokens[1]);
                        notif.setTitle(fragment.wholeFormat.format(p));
                        notif.setBody(fragment.wholeFormat.format(v));
                        notif.setCount(MarketData.getInstance().getPriceColor(
                                fragment.getResources(), p, fragment.bookPrevPrice));
                    } else {
                        notif.setTitle("");
                        notif.setBody("");
                    }
                } catch (Exception e) {
                }

                notif = fragment.orderBookAdapter.getEntry(6 + i);
                level = PacketUtils.extractQuoted(data, " _o" + i + "=");
                if (level != null && level.length() >= 2) {
                    String[] tokens = level.split("\\|");
                    double p = Double.parseDouble(tokens[0]);
                    double v = Double.parseDouble(tokens[1]);
                    notif.setTitle(fragment.wholeFormat.format(p));
                    notif.setBody(fragment.wholeFormat.format(v));
                    notif.setCount(MarketData.getInstance().getPriceColor(
                            fragment.getResources(), p, fragment.bookPrevPrice));
                } else {
                    notif.setTitle("");
                    notif.setBody("");
                }
            } catch (Exception e) {
            }
        }

        fragment.orderBookAdapter.notifyDataSetChanged();
    }
}
