/*
 * Consumer thread that takes queued string messages one at a time, oldest first, and hands each to
 * the fragment's handleMessage. enqueue adds under this object's lock and notifies the waiting
 * consumer. requestStop sets the volatile flag and notifies so the consumer can return instead of
 * waiting forever.
 */
package com.lorlalor.profindo.fragments.scanner;

import java.util.Vector;

class IchimokuQueueThread extends Thread {
    final FragmentIchimoku fragment;
    private Vector queue = new Vector();
    private volatile boolean stopped = false;

    public IchimokuQueueThread(FragmentIchimoku fragment) {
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
                    // A swallowed interrupt leads back to waiting unless stopped is set; only
                    // requestStop ends the thread here.
                    try { wait(); } catch (InterruptedException e) {}
                    if (stopped)
                        return;
                }
                // Pick oldest message (FIFO)
                message = (String) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            try {
                // Runs without the lock, so producers can keep enqueueing meanwhile; exceptions
                // are dropped so one bad message does not stop the thread.
                fragment.handleMessage(message);
            } catch (Exception ex) {
            }
        }
    }
}
