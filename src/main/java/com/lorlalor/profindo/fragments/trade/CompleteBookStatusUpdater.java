/*
 * Pushes one index status packet into the ActMain header: previous, last, change and percent,
 * trend icon, volume, value, open, high and low. Last, open, high and low are green above the
 * previous price, red below it and yellow when equal, and the trend icon follows the same
 * comparison for last. Each field is parsed in its own try, so a missing field, a bad number, or a
 * null or non-ActMain activity skips only that field. The previous price is kept in
 * fragment.indexPrevPrice so that packets without _p still have a base.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.PacketUtils;

class CompleteBookStatusUpdater implements Runnable {

    final FragmentCompleteBook fragment;
    private final String data;

    CompleteBookStatusUpdater(FragmentCompleteBook fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {

        // Stays 0 when _p is missing or bad, which triggers the fallback below.
        double price = 0;
        try {

            String __p = PacketUtils.extractQuoted(data, " _p=");
            price = Double.parseDouble(__p);
            // Stored before the activity call, so the value is kept even if updating the header
            // throws.
            fragment.indexPrevPrice = price;
            ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(price), fragment.getResources().getColor(R.color.yellow));

        } catch (Exception e) {
        }

        // With no usable _p in this packet, the value stored by an earlier packet becomes the base
        // for every comparison below.
        if (price == 0) {
            price = fragment.indexPrevPrice;
        }

        try {

            String __l = PacketUtils.extractQuoted(data, " _l=");
            double last = Double.parseDouble(__l);
            // A last of 0 is treated as unchanged: a change of 0, yellow colours and the unchanged
            // icon.
            if (last == 0) {
                last = price;
            }

            // E.g. price 7000 and last 7070 give a change of 70 and 1%, coloured green with the up
            // icon. With price 0 the percent is Infinity or NaN rather than an exception.
            double chg = last - price;

            // The icon is set before the texts, so it still updates if formatting or a setter
            // below throws.
            if (last > price) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < price) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }

            if (last > price) {

                ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(last), fragment.getResources().getColor(R.color.green));
                ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(chg), fragment.getResources().getColor(R.color.green));
                ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format(chg * 100 / price) + "%", fragment.getResources().getColor(R.color.green));

            } else if (last < price) {

                ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(last), fragment.getResources().getColor(R.color.red));
                ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(chg), fragment.getResources().getColor(R.color.red));
                ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format(chg * 100 / price) + "%", fragment.getResources().getColor(R.color.red));

            } else {

                ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(last), fragment.getResources().getColor(R.color.yellow));
                ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(chg), fragment.getResources().getColor(R.color.yellow));
                ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format(chg * 100 / price) + "%", fragment.getResources().getColor(R.color.yellow));
            }

        } catch (Exception e) {
        }

        try {

            // Volume and value are blue whatever the price. setVolume runs before field 2 is
            // parsed, so a _to with fewer fields still updates the volume. E.g. a value of 1.2e12
            // is formatted as 1200 and followed by " B".
            String __to = PacketUtils.extractQuoted(data, " _to=");
            // Pipe-separated: index 0 is the volume; index 2 is the value shown in billions.
            String[] temp = __to.split("\\|");
            ((ActMain) fragment.getActivity()).setVolume(fragment.integerFormat.format(Double.parseDouble(temp[0])), fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue(fragment.decimalFormat.format(Double.parseDouble(temp[2]) / 1e9) + " B", fragment.getResources().getColor(R.color.blue));

        } catch (Exception e) {
        }

        try {

            // In this packet _o is the open price.
            String __o = PacketUtils.extractQuoted(data, " _o=");
            double open = Double.parseDouble(__o);

            // Open, high and low are compared with price, not with last, so a high above the
            // previous price is green even when last is below it.
            if (open > price) {
                ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), fragment.getResources().getColor(R.color.green));
            } else if (open < price) {
                ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), fragment.getResources().getColor(R.color.red));
            } else {
                ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), fragment.getResources().getColor(R.color.yellow));
            }

        } catch (Exception e) {
        }

        try {

            String __hi = PacketUtils.extractQuoted(data, " _hi=");
            double hi = Double.parseDouble(__hi);

            if (hi > price) {
                ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(hi), fragment.getResources().getColor(R.color.green));
            } else if (hi < price) {
                ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(hi), fragment.getResources().getColor(R.color.red));
            } else {
                ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(hi), fragment.getResources().getColor(R.color.yellow));
            }

        } catch (Exception e) {
        }

        try {

            String __lo = PacketUtils.extractQuoted(data, " _lo=");
            double lo = Double.parseDouble(__lo);

            if (lo > price) {
                ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lo), fragment.getResources().getColor(R.color.green));
            } else if (lo < price) {
                ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lo), fragment.getResources().getColor(R.color.red));
            } else {
                ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lo), fragment.getResources().getColor(R.color.yellow));
            }

        } catch (Exception e) {
        }
    }
}
