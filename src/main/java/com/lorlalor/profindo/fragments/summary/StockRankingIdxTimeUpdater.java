/*
 * Runnable that shows the given time as "IDX Time: …" in ranking.txtTime and picks its color from
 * ranking.active as read when it runs, not when it was created.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class StockRankingIdxTimeUpdater implements Runnable {

    final FragmentStockRanking ranking;
    private final String time;

    StockRankingIdxTimeUpdater(FragmentStockRanking ranking, String time) {
        this.ranking = ranking;
        this.time = time;
    }

    @Override
    public void run() {
        ranking.txtTime.setText("IDX Time: " + time);
        // The time text turns green while the connection is up and red otherwise.
        if (ranking.active) {
            ranking.txtTime.setTextColor(ranking.getResources().getColor(R.color.green));
        } else {
            ranking.txtTime.setTextColor(ranking.getResources().getColor(R.color.red));
        }
    }
}
