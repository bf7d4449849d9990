/*
 * Runs one consumer thread that takes string messages in arrival order and passes each to the
 * fragment's onServerMessage, so messages are handled away from the producer's thread. Producers
 * call enqueue, which wakes the consumer through this object's monitor. requestStop sets the
 * volatile flag and wakes the consumer so it can return.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

class GapQueueThread extends Thread {
    final FragmentGapGoingUpDown fragment;
    private Vector queue = new Vector();
    private volatile boolean stopped = false;

    public GapQueueThread(FragmentGapGoingUpDown fragment) {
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
                // Wait for something to be inserted in the queue
                while (queue.size() == 0) {
                    // A swallowed interrupt just leads back to waiting; only requestStop ends the
                    // thread from here.
                    try { wait(); } catch (InterruptedException e) {}
                    if (stopped)
                        return;
                }
                // Pick oldest message (FIFO)
                message = (String) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                // Runs outside the lock, so enqueue is not blocked by a slow handler; a thrown
                // exception is dropped so the loop goes on to the next message.
                fragment.onServerMessage(message);
            } catch (Exception ex) {
            }
        }
    }
}
