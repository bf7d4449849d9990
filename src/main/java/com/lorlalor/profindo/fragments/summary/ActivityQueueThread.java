/*
 * A worker thread drains a FIFO Vector of strings: enqueue appends and notifies under the object
 * lock, run removes the oldest entry under that same lock, and shutdown sets the flag and wakes
 * the worker.
 */
package com.lorlalor.profindo.fragments.summary;

import java.util.Vector;

// Hands queued messages to the activity one at a time until shut down.
class ActivityQueueThread extends Thread {
	final WrongFragmentBrokerActivity activity;
	private Vector pending = new Vector();
	private volatile boolean stopped = false;

	public ActivityQueueThread(final WrongFragmentBrokerActivity activity) {
		super();
		this.activity = activity;
	}

	public synchronized void shutdown() {
		try {
			stopped = true;
			notify();
		}
		catch (Exception e) { }
	}
	public synchronized void enqueue(String message) {
		this.pending.addElement(message);
		notify();
	}
	public void run() {
		while (!stopped) {
			String message;
			synchronized(this) {
				while (pending.size() == 0) {
					try { wait();
					} catch (InterruptedException e) {
					}
					if (stopped) return;
				}
				message = (String)pending.elementAt(0);
				pending.removeElementAt(0);
			}
			try {
				// Runs outside the lock, so enqueue never waits on a dispatch that is in progress.
				activity.dispatchMessage(message);
			}  catch (Exception e) { }
		}
	}
}
