/*
 * Runs a background thread that takes reply strings from a first-in-first-out queue one at a time
 * and hands each to the fragment's handleResponse. enqueue appends and wakes the thread.
 * requestStop sets the stop flag and wakes it, after which any messages still queued are not
 * handled.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

class BreakHighLowWorker extends Thread {
    final FragmentBreakHighLow fragment;
    private Vector queue;
    /**
     * volatile so the unsynchronized check in the outer loop sees a stop request made from another
     * thread.
     */
    private volatile boolean stopped;

    public BreakHighLowWorker(FragmentBreakHighLow parent) {
        super();
        this.queue = new Vector();
        this.stopped = false;
        this.fragment = parent;
    }

    public synchronized void requestStop() {
        try {
            this.stopped = true;
            notify();
        } catch (Exception e) {
        }
    }

    public synchronized void enqueue(String msg) {
        this.queue.addElement(msg);
        notify();
    }

    @Override
    public void run() {
        while (!this.stopped) {
            String msg;
            synchronized (this) {
                // wait until a message arrives or the worker is stopped
                while (this.queue.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                    // Checked after each wake-up so requestStop ends the thread even with an empty
                    // queue; an interrupt alone does not end it.
                    if (this.stopped) {
                        return;
                    }
                }
                msg = (String) this.queue.elementAt(0);
                this.queue.removeElementAt(0);
            }
            // Any exception from one message is swallowed so the thread keeps serving the queue.
            try {
                this.fragment.handleResponse(msg);
            } catch (Exception e2) {
            }
        }
    }
}
