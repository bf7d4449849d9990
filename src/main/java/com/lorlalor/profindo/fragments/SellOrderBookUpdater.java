/*
 * Runnable that redraws the sell screen's order book rows 0 to 9 from one quote message. Rows 0
 * and 5 are the "Bid" and "Offer" headers. Bid levels 0 to 3 fill rows 4 down to 1, and offer
 * levels 0 to 3 fill rows 6 to 9. Each level is coloured against the fragment's stored previous
 * price, and the adapter is notified once, at the end.
 */
package com.lorlalor.profindo.fragments;

import android.graphics.Color;

import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.Notification;

class SellOrderBookUpdater implements Runnable {
    final FragmentSell fragment;
    private final String data;

    SellOrderBookUpdater(FragmentSell fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        double prev = 0;

        try {
            // If this price is missing or unparsable, bookPrevPrice keeps its last value, and
            // every level is coloured against that older price.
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
                // This inner try means a malformed bid level skips only that row, and the offer
                // level with the same index is still processed.
                try {
                    // Bid level i lands on row 4 - i, so level 0 is nearest the Offer header; for
                    // i = 1 the bid goes to row 3 and the offer to row 7.
                    notif = fragment.orderBookAdapter.getEntry(4 - i);
                    level = PacketUtils.extractQuoted(data, " _b" + i + "=");
                    // A level is "price|volume". A null level, or one shorter than two characters,
                    // clears the row's title and body but leaves its colour unchanged.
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
