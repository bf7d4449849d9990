/*
 * Runs one consumer loop over a first-in-first-out queue of response strings shared under this
 * object's lock. enqueue appends a string and wakes the thread; run takes the oldest entry while
 * holding the lock and calls fragment.handleResponse after releasing it, so producers are not
 * blocked during handling. shutdown sets the stop flag and wakes the thread so the loop can exit.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

// Hands queued responses to the fragment one at a time on a background thread.
class PriceAboveBelowWorker extends Thread {
    final FragmentPriceAboveBelow fragment;
    private Vector pending;
    /**
     * Volatile because the while condition in run reads it without the lock.
     */
    private volatile boolean stopped;

    public PriceAboveBelowWorker(FragmentPriceAboveBelow fragment) {
        this.pending = new Vector();
        this.stopped = false;
        this.fragment = fragment;
    }

    public synchronized void shutdown() {
        try {
            this.stopped = true;
            this.notify();
        } catch (Exception e) {
            // ignore
        }
    }

    public synchronized void enqueue(String s) {
        this.pending.addElement(s);
        this.notify();
    }

    @Override
    public void run() {
        String s = null;

        // After stopped is set, the loop exits once the current response finishes; strings left in
        // the queue are not handled.
        while (!this.stopped) {
            synchronized (this) {
                if (this.pending.size() == 0) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    if (this.stopped) {
                        break;
                    }
                    // Looping back re-checks the queue, so a wakeup with nothing queued just waits
                    // again.
                    continue;
                } else {
                    s = (String) this.pending.elementAt(0);
                    this.pending.removeElementAt(0);
                }
            }

            try {
                // Handler exceptions are swallowed so a single bad response does not stop the
                // thread.
                fragment.handleResponse(s);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
