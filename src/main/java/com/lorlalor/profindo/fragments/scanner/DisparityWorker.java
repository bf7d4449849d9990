/*
 * Runs a background thread that removes reply strings from a first-in-first-out queue one at a
 * time and passes each to the fragment's handleResponse. enqueue appends and wakes it. requestStop
 * raises the stop flag and wakes it; messages still queued at that point are dropped.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

class DisparityWorker extends Thread {
    final FragmentDisparity fragment;
    private Vector queue;
    /**
     * volatile so the outer loop's unlocked check sees a stop requested from another thread.
     */
    private volatile boolean stopped;

    public DisparityWorker(FragmentDisparity parent) {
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
                    // Rechecked after every wake-up so a stop ends the thread even while the queue
                    // is empty; an interrupt by itself does not.
                    if (this.stopped) {
                        return;
                    }
                }
                msg = (String) this.queue.elementAt(0);
                this.queue.removeElementAt(0);
            }
            // Exceptions from one message are swallowed so later messages are still handled.
            try {
                this.fragment.handleResponse(msg);
            } catch (Exception e2) {
            }
        }
    }
}
