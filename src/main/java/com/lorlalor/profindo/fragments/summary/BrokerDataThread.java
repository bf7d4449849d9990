/*
 * A worker thread that passes queued message strings to FragmentBrokerRanking.dispatchMessage one
 * at a time, oldest first. Producers call enqueue, which appends under the thread's own lock and
 * wakes it. shutdown sets the stop flag and wakes the thread so that run can return.
 */
package com.lorlalor.profindo.fragments.summary;

import java.util.Vector;

class BrokerDataThread extends Thread {
    private Vector<String> queue = new Vector();
    private volatile boolean stopped = false;
    final FragmentBrokerRanking ranking;

    public BrokerDataThread(FragmentBrokerRanking fragmentBrokerRanking) {
        this.ranking = fragmentBrokerRanking;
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
                    // The flag is checked after every wake-up, so a shutdown while the queue is
                    // empty ends the thread at once. Messages still queued when the thread stops
                    // are never dispatched.
                    if (this.stopped) {
                        return;
                    }
                }
                message = this.queue.elementAt(0);
                this.queue.removeElementAt(0);
            }
            try {
                // Dispatch happens outside the lock, so enqueue is not blocked while a message is
                // handled. Exceptions are dropped, so one bad message does not end the loop.
                this.ranking.dispatchMessage(message);
            } catch (Exception e) {
            }
        }
    }
}
