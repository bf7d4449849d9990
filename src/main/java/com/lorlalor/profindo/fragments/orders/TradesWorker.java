package com.lorlalor.profindo.fragments.orders;

import java.util.Vector;

/**
 * Persistent worker with an inbound packet queue; hands each packet to the fragment.
 */
class TradesWorker extends Thread {
    final FragmentTrades fragment;

    /**
     * Volatile so shutdown() from another thread is seen by the loop.
     */
    private volatile boolean stopped = false;
    // Inbound packet queue, guarded by this worker's monitor.
    private Vector queue = new Vector();

    public TradesWorker(FragmentTrades fragment) {
        super();
        this.fragment = fragment;
    }

    public synchronized void shutdown() {
        try {
            stopped = true;
            // Notify the worker to wake up so it can stop itself.
            notify();
        } catch (Exception exp) {
        }
    }

    public synchronized void enqueue(String message) {
        queue.addElement(message);
        // Notify the worker to wake up so it can process the packet.
        notify();
    }

    @Override
    public void run() {
        String message;
        // Messages still queued after shutdown are not processed.
        while (stopped == false) {
            synchronized (this) {
                // Waiting in a loop rechecks the queue after every wake-up, including spurious
                // ones.
                while (queue.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                    // Checked after each wake-up so shutdown() ends the thread even when the queue
                    // is empty.
                    if (stopped == true) { // stop worker thread?
                        return;
                    }
                }
                // Got something to process. Extract message from queue.
                message = (String) queue.elementAt(0);
                // The queue is first-in, first-out.
                queue.removeElementAt(0);
            }
            try {
                // Dispatched outside the lock so enqueue() is not blocked; exceptions are
                // swallowed to keep the thread alive.
                fragment.dispatchMessage(message);
            } catch (Exception exp) {
            }
        }
    }
}
