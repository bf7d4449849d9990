/*
 * Background writer that sends queued strings to the owning connection's output stream, one at a
 * time, in order. Callers enqueue text while the connection is marked connected, and the writer
 * thread waits on this object's monitor until the queue has an entry. When the owner's stopped
 * flag is seen, the loop ends and the owner is shut down.
 */
package com.lorlalor.profindo.market;

import java.util.Vector;

class MessageWriter implements Runnable {

	final TradingConnection owner;
	private Vector queue;

	public MessageWriter(TradingConnection owner) {
		this.owner = owner;
		queue  = new Vector();
		// The thread starts in the constructor, so run may begin before the caller gets the object
		// back.
		new Thread(this).start();
	}

	public void clearQueue() {
		try {
			queue.clear();
		} catch (Exception e) {
		}
	}

	public synchronized void enqueue(String format) {
		try {
			// While the owner is disconnected, the text is dropped rather than queued.
			if (this.owner.connected) {
				queue.addElement(format);
				notify();
			}
		} catch (Exception e) {
		}
	}

	public synchronized void wakeWriter() {
		try {
			// Wakes a waiting writer with nothing queued, so it can recheck owner.stopped and
			// exit.
			notify();
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {

		writerLoop:
		while (!owner.stopped) {

			String s;

			synchronized(this) {

				// The loop guards against wakeups with an empty queue; only a non-empty queue or a
				// stop lets the thread continue.
				while (queue.size() == 0) {

					try {
						wait();
					} catch (InterruptedException e) { }

					// Stop the writer once the connection has been stopped
					if (owner.stopped) {
						break writerLoop;
					}

				}

				// Taking and removing the head inside the lock keeps messages in FIFO order and
				// stops two takers from getting the same one.
				s = (String) queue.elementAt(0);

				queue.removeElementAt(0);
			}

			// The write happens outside the lock, so enqueue is not blocked while the stream is
			// busy.
			try {
				byte[] bytes = s.getBytes("UTF-8");
				owner.output.write(bytes, 0, bytes.length);
				owner.output.flush();
			} catch (Exception e) {
				// A failed write has already removed the message, so it is lost; the one-second
				// pause keeps a broken stream from spinning the loop.
				try {
					Thread.sleep(1000);
				} catch (Exception e2) {
				}

			}
		}

		// Reached only after stopped is seen, either at the loop test or after a wait.
		this.owner.shutdown();
	}

}
