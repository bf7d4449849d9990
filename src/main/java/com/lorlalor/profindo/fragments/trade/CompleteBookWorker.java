/*
 * Calls FragmentCompleteBook.dispatchMessage for queued strings on its own thread, one at a time
 * and in arrival order. enqueue and shutdown hold the worker's monitor and notify the waiting
 * loop. run removes the head under that monitor and handles it after releasing the monitor, so
 * callers of enqueue are not held up while a message is handled.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class CompleteBookWorker extends Thread {

    final FragmentCompleteBook fragment;
    private Vector pending = new Vector();
    /**
     * Volatile so the unlocked check at the top of run sees a shutdown.
     */
    private volatile boolean stopped = false;

    public CompleteBookWorker(FragmentCompleteBook fragment) {
        super();
        this.fragment = fragment;
    }

    public synchronized void shutdown() {
        try {
            stopped = true;
            notify();
        } catch (Exception e) {
        }
    }

    public synchronized void enqueue(String message) {
        pending.addElement(message);
        notify();
    }

    @Override
    public void run() {
        // After shutdown the loop ends at this check, and any messages still queued are left
        // unhandled.
        while (!stopped) {
            String object;
            // Wait until a message is queued; leave once the worker is stopped.
            synchronized (this) {
                while (pending.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException ie) {
                    }
                    if (stopped)
                        return;
                }
                object = (String) pending.elementAt(0);
                pending.removeElementAt(0);
            }
            try {
                // Exceptions from dispatching are swallowed, so one bad message does not end the
                // thread.
                fragment.dispatchMessage(object);
            } catch (Exception e) {
            }
        }
    }
}
