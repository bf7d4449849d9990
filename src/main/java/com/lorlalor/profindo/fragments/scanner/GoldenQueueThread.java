/*
 * Single consumer thread feeding the fragment's onServerMessage in first-in, first-out order.
 * Producers call enqueue, which adds under this object's lock and notifies. requestStop sets the
 * volatile flag and notifies so a waiting consumer can return.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

class GoldenQueueThread extends Thread {
    final FragmentGoldenDeathCross fragment;
    private Vector queue = new Vector();
    private volatile boolean stopped = false;

    public GoldenQueueThread(FragmentGoldenDeathCross fragment) {
        this.fragment = fragment;
    }

    public synchronized void requestStop() {
        try {
            stopped = true;
            notify();
        } catch (Exception ex) {}
    }

    public synchronized void enqueue(String message) {
        queue.addElement(message);
        notify();
    }

    @Override
    public void run() {
        String message;
        while (!stopped) {
            synchronized (this) {
                // Waits in a loop, so a wakeup that finds the queue empty goes back to waiting
                // unless stopped was set.
                while (queue.size() == 0) {
                    try { wait(); } catch (InterruptedException e) {}
                    if (stopped)
                        return;
                }
                // Takes the oldest message and removes it while still holding the lock.
                message = (String) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                // Called after releasing the lock; exceptions are dropped so the thread keeps
                // consuming.
                fragment.onServerMessage(message);
            } catch (Exception ex) {
            }
        }
    }
}
