/*
 * Runnable that shows the given text after 'IDX Time: ' in the fragment's time view, green while
 * trade.active is set and red otherwise.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;

class LiveTradeTimeTask implements Runnable {
    final FragmentLiveTrade trade;
    private final String timeText;

    LiveTradeTimeTask(FragmentLiveTrade tradePanel, String text) {
        this.trade = tradePanel;
        this.timeText = text;
    }

    @Override
    public void run() {
        trade.txtTime.setText("IDX Time: " + this.timeText);
        if (trade.active) {
            trade.txtTime.setTextColor(trade.getResources().getColor(R.color.green));
        } else {
            trade.txtTime.setTextColor(trade.getResources().getColor(R.color.red));
        }
    }
}
