/*
 * A worker thread that delivers queued message strings to FragmentHistoricalPrice.dispatchMessage
 * one by one, oldest first. enqueue adds a message under the thread's lock and notifies. shutdown
 * marks the thread stopped and notifies it so the wait loop can exit.
 */
package com.lorlalor.profindo.fragments.summary;

import java.util.Vector;

class HistoricalDataThread extends Thread {
    private Vector<String> queue = new Vector();
    private volatile boolean stopped = false;
    final FragmentHistoricalPrice fragment;

    public HistoricalDataThread(FragmentHistoricalPrice fragmentHistoricalPrice) {
        this.fragment = fragmentHistoricalPrice;
    }

    public synchronized void shutdown() {
        try {
            this.stopped = true;
            notify();
        } catch (Exception e) {
        }
    }

    public synchronized void enqueue(String message) {
        this.queue.addElement(message);
        notify();
    }

    @Override
    public void run() {
        while (!this.stopped) {
            String message;
            synchronized (this) {
                while (this.queue.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                    // Tested after every wait, so a shutdown with an empty queue ends run straight
                    // away. Any messages still queued when stopping are dropped.
                    if (this.stopped) {
                        return;
                    }
                }
                message = this.queue.elementAt(0);
                this.queue.removeElementAt(0);
            }
            try {
                // Dispatch runs without the lock so enqueue never waits on message handling. A
                // thrown exception is ignored and the next message is taken.
                this.fragment.dispatchMessage(message);
            } catch (Exception e) {
            }
        }
    }
}
