/*
 * Writes the IDX time into the ranking fragment's txtTime view, green while the fragment's active
 * flag is set and red otherwise.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;

class BrokerRankingIdxTimeUpdater implements Runnable {
    final FragmentBrokerRanking ranking;
    private final String time;

    BrokerRankingIdxTimeUpdater(FragmentBrokerRanking ranking, String time) { 
        this.ranking = ranking;
        this.time = time;
    }

    @Override
    public void run() {
        // For example, a time of "09:15:00" is shown as "IDX Time: 09:15:00".
        this.ranking.txtTime.setText("IDX Time: " + this.time);
        if (this.ranking.active) {
            this.ranking.txtTime.setTextColor(this.ranking.getResources().getColor(R.color.green));
        } else {
            this.ranking.txtTime.setTextColor(this.ranking.getResources().getColor(R.color.red));
        }
    }
}
