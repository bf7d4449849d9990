/*
 * Runs a worker thread that drains a FIFO queue of string events and passes each one to the
 * FragmentChangePin's dispatchMessage, one at a time. enqueue and shutdown lock this object and
 * call notify to wake the wait in run. Exceptions thrown while dispatching are swallowed, so one
 * bad event does not end the loop.
 */
package com.lorlalor.profindo.fragments.account;

import java.util.Vector;

class PinCommandQueue extends Thread 
{
	private Vector queue = new Vector();

	private volatile boolean stopped = false;

	final FragmentChangePin pin;

	public PinCommandQueue(final FragmentChangePin pin) 
	{
		this.pin = pin;
	}

	public synchronized void shutdown() 
	{
		try 
		{
			stopped = true;
			notify();
		} catch (Exception e) 
		{

		}

	}

	public synchronized void enqueue(String event) 
	{
		queue.addElement(event);
		notify();
	}

	@Override
	public void run() 
	{
		while (!stopped) 
		{
			String event;
			synchronized (this) 
			{
				// Wait for a queued message; leave once the thread is stopped
				while (queue.size() == 0) 
				{
					try 
					{
						wait();
					} catch (InterruptedException ex) {}
					if (stopped) 
					{
						return;
					}
				}
				event = (String) queue.elementAt(0);
				queue.removeElementAt(0);
			}
			try 
			{
				pin.dispatchMessage(event);
			} catch (Exception e) 
			{
				
			}
		}
	}
}
