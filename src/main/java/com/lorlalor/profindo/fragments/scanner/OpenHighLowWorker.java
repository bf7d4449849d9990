/*
 * Runs one consumer loop over a first-in-first-out queue of response strings shared between
 * threads under this object's lock. enqueue appends a string and wakes the thread; run removes the
 * oldest entry while holding the lock and then calls fragment.handleMessage after releasing it, so
 * producers are not blocked during handling. shutdown sets the stop flag and wakes the thread so
 * the loop can exit.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

// Hands queued responses to the fragment one at a time on a background thread.
class OpenHighLowWorker extends Thread {
    final FragmentOpenHighLow fragment;
    private Vector pending;
    /**
     * Volatile because the while condition in run reads it without holding the lock.
     */
    private volatile boolean stopped;

    public OpenHighLowWorker(FragmentOpenHighLow fragment) {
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

        // Once stopped is set the loop ends after the current message, and any strings still
        // queued are never handled.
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
                    // Going back to the top re-checks the queue, so a wakeup with nothing queued
                    // simply waits again.
                    continue;
                } else {
                    s = (String) this.pending.elementAt(0);
                    this.pending.removeElementAt(0);
                }
            }

            try {
                // Exceptions from the handler are dropped so one bad message does not end the
                // thread.
                fragment.handleMessage(s);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
