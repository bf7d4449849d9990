/*
 * Passes incoming messages to FragmentPortfolio.dispatch one at a time, in arrival order, on its
 * own thread. enqueue and stopWorker synchronize on the thread object and call notify, which wakes
 * run from its wait.
 */
package com.lorlalor.profindo.fragments.portfolio;

import java.util.Vector;

class MessageQueueThread extends Thread {
	final FragmentPortfolio fragment;
	private Vector queue = new Vector();
	private volatile boolean stopped = false;

	public MessageQueueThread(final FragmentPortfolio fragment) {
		this.fragment=fragment;
	}

	/**
	 * After a stop, run exits at its next check, and messages still in the queue are dropped
	 * rather than dispatched.
	 */
	public synchronized void stopWorker() {
		try {
			this.stopped = true;
			this.notify();
		} catch (Exception e) {
		}
	}

	public synchronized void enqueue(String data) {
		this.queue.addElement(data);
		this.notify();
	}

	@Override
	public void run() {
		while (!this.stopped) {
			String data;
			synchronized (this) {
				// Wait until a message arrives; exit if stopped while waiting.
				while (this.queue.size() == 0) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
					if (this.stopped) {
						return;
					}
				}
				// Taking from index 0 keeps first-in, first-out order.
				data = (String) this.queue.elementAt(0);
				this.queue.removeElementAt(0);
			}
			try {
				fragment.dispatch(data);
			} catch (Exception e) {
			}
		}
	}
}
