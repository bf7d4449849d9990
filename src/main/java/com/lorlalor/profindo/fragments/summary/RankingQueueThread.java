/*
 * Single consumer thread that passes stream messages to ranking.onStreamMessage in arrival order.
 * enqueue appends to a Vector and notifies; run removes the head under the same monitor and
 * handles it outside the lock, so producers never wait on processing. shutdown sets stopped and
 * notifies: a waiting thread returns at once, and a busy one exits after its current message,
 * dropping anything still queued.
 */
package com.lorlalor.profindo.fragments.summary;

import java.util.Vector;

class RankingQueueThread extends Thread {

    final FragmentStockRanking ranking;
    private Vector pending = new Vector();
    private volatile boolean stopped = false;

    public RankingQueueThread(FragmentStockRanking ranking) {
        this.ranking = ranking;
    }

    public synchronized void shutdown() {
        try {
            stopped = true;
            notify();
        } catch (Exception e) {
        }
    }

    public synchronized void enqueue(String data) {
        pending.addElement(data);
        notify();
    }

    @Override
    public void run() {
        while (!stopped) {
            String message = null;
            synchronized (this) {
                while (pending.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                    if (stopped) {
                        return;
                    }
                }
                message = (String) pending.elementAt(0);
                pending.removeElementAt(0);
            }
            try {
                ranking.onStreamMessage(message);
            } catch (Exception e) {
            }
        }
    }

}
