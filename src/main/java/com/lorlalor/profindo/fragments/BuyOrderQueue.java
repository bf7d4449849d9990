/*
 * Worker thread that hands queued server messages to the buy fragment one at a time, in arrival
 * order. enqueue() may be called from other threads: it appends the message and wakes run(), which
 * waits while the queue is empty. terminate() sets stopped and wakes the thread, which then
 * returns without delivering any messages still queued.
 */
package com.lorlalor.profindo.fragments;

import java.util.Vector;

class BuyOrderQueue extends Thread {
    final FragmentBuy fragment;
    private Vector queue = new Vector();
    private volatile boolean stopped = false;

    public BuyOrderQueue(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    public synchronized void terminate() {
        try {
            stopped = true;
            notify();
        } catch (Exception e) {
        }
    }

    public synchronized void enqueue(String message) {
        queue.addElement(message);
        notify();
    }

    public void run() {
        while (true) {
            if (stopped) return;

            String message;
            synchronized (this) {
                while (queue.size() == 0) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }

                    if (stopped) return;
                }

                message = (String) queue.elementAt(0);
                queue.removeElementAt(0);
            }

            // An exception from the handler is dropped, so one bad message does not end the
            // thread.
            try {
                fragment.onServerMessage(message);
            } catch (Exception e) {
            }
        }
    }
}
