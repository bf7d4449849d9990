/*
 * Worker thread that passes queued server messages to the sell fragment's dispatchMessage one at a
 * time, first in, first out. Other threads call enqueue(), which appends and wakes run(); run()
 * waits while the queue is empty. After terminate() sets stopped and wakes it, the thread returns
 * and never delivers messages still queued.
 */
package com.lorlalor.profindo.fragments;

import java.util.Vector;

class SellOrderQueue extends Thread {
    final FragmentSell fragment;
    private Vector queue = new Vector();
    private volatile boolean stopped = false;

    public SellOrderQueue(FragmentSell fragment) {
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

            // Handler exceptions are swallowed, so a single bad message cannot stop the loop.
            try {
                fragment.dispatchMessage(message);
            } catch (Exception e) {
            }
        }
    }
}
