/*
 * Worker thread that hands queued strings to FragmentCharts.handleMessage one at a time, oldest
 * first; enqueue and shutdown wake it through this object's monitor, and the loop waits while the
 * queue is empty.
 */
package com.lorlalor.profindo.fragments.information;

import java.util.Vector;

class MessageQueueThread extends Thread
{
	final FragmentCharts charts;

	private Vector messages = new Vector();

	private volatile boolean stopped = false;

	public MessageQueueThread(FragmentCharts charts) {
		super();
		this.charts = charts;
	}

	public synchronized void shutdown()
	{
		try {
			stopped = true;
			this.notify();
		} catch (Exception e) {
		}
	}

	public synchronized void enqueue(String item)
	{
		messages.addElement(item);
		this.notify();
	}

	public void run()
	{
		while (!stopped)
		{
			String msg = null;
			synchronized (this)
			{
				while (messages.size() == 0)
				{
					try
					{
						this.wait();
					} catch (InterruptedException ex) { }

					// A shutdown that arrives while waiting ends the thread at once, even with
					// messages still queued.
					if (stopped) return;
				}
				msg = (String)messages.elementAt(0);
				messages.removeElementAt(0);
			}
			
			try {
				// Exceptions from one message are dropped so the loop goes on to the next.
				charts.handleMessage(msg);
			} catch (Exception e) {
			}
		}
	}
}
