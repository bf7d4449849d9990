/*
 * Runs a worker thread that hands queued strings, in arrival order, to the password fragment's
 * dispatchMessage. enqueue and shutdown lock the thread object and notify it, and run waits on
 * that same lock while the queue is empty.
 */
package com.lorlalor.profindo.fragments.account;

import java.util.Vector;

class PasswordMessageThread extends Thread
{
	private Vector messages = new Vector();
	/**
	 * Volatile because shutdown writes it while the loop thread reads it, including at the top of
	 * the outer loop outside the lock.
	 */
	private volatile boolean stopped = false;
	
	final FragmentChangePassword fragment;

	public PasswordMessageThread(FragmentChangePassword fragment) {
		super();
		this.fragment = fragment;
	}

	public synchronized void shutdown()
	{
		try
		{
			// A thread waiting on an empty queue returns right away. A thread in the middle of
			// dispatching finishes that message and then exits, leaving any queued messages
			// unhandled.
			stopped = true;
			notify();
		}
		catch (Exception e)
		{
		}
	}

	public synchronized void enqueue(String data)
	{
		messages.addElement(data);
		notify();
	}

	@Override
	public void run() {
		while (!stopped) {
			String message;
			synchronized (this) {
				while (messages.size() == 0) {
					try {
						// An interrupt is ignored. The loop simply checks again for messages or a
						// stop.
						wait();
					} catch (InterruptedException e) {
					}
					if (stopped)
						return;
				}
				// Removing from the front keeps the order first in, first out. Dispatch runs
				// outside the lock, so enqueue is not blocked while a message is handled.
				message = (String) messages.elementAt(0);
				messages.removeElementAt(0);
			}

			// Exceptions from dispatch are swallowed, so a bad message does not end the loop.
			try {
				fragment.dispatchMessage(message);
			} catch (Exception ex) {
			}
		}
	}
}
