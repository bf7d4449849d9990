/*
 * Consumer thread that takes strings from a FIFO Vector and passes each one to
 * FragmentLiveTrade.dispatchMessage. enqueue appends under the monitor and notifies. shutdown sets
 * the volatile flag and notifies so that a waiting run returns.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

// Worker thread that hands queued messages to the fragment one at a time
class LiveTradeMessageQueue extends Thread {
    final FragmentLiveTrade trade;
    private Vector messages;
    private volatile boolean stopped;

    public LiveTradeMessageQueue(FragmentLiveTrade tradePanel) {
        super();
        this.messages = new Vector();
        this.stopped = false;
        this.trade = tradePanel;
    }

    public synchronized void shutdown() {
        try {
            this.stopped = true;
            notify();
        } catch (Exception exception) {}
    }

    public synchronized void enqueue(String message) {
        this.messages.addElement(message);
        notify();
    }

    @Override
    public void run() {
        while (!this.stopped) {
            String message;
            synchronized (this) {
                while (this.messages.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {}
                    // The flag is rechecked after each wake so that shutdown ends a thread blocked
                    // on an empty queue, and any messages still queued are then never delivered.
                    if (this.stopped) {
                        return;
                    }
                }
                message = (String) this.messages.elementAt(0);
                this.messages.removeElementAt(0);
            }
            try {
                // This is called outside the lock so enqueue is not held up, and any exception it
                // throws is dropped.
                this.trade.dispatchMessage(message);
            } catch (Exception e) {}
        }
    }
}
