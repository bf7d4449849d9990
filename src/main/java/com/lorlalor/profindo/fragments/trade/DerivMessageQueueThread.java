/*
 * Runs a worker thread that passes queued message strings to the book's dispatchMessage one at a
 * time, in arrival order. enqueue and shutdown hold the thread's own lock and call notify to wake
 * run.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class DerivMessageQueueThread
extends Thread
{
  private Vector messages = new Vector();
  private volatile boolean stopped = false;
  final FragmentDerivatifBook book;
  public DerivMessageQueueThread( FragmentDerivatifBook book)
  {
    super();
    this.book = book;
  }
  public synchronized void shutdown()
  {
    try
    {
      stopped = true;
      notify();
    }
    catch (Exception e) {}
  }
  public synchronized void enqueue(String message)
  {
    messages.addElement(message);
    notify();
  }
  @Override
  public void run()
  {
    // After shutdown, the loop ends at its next check, so messages still queued are never
    // dispatched.
    while (!stopped)
    {
      String message;
      synchronized (this)
      {
        // wait for a message; leave once stopped while the queue is empty
        while (messages.size() == 0) {
          try
          {
            wait();
          }
          catch (InterruptedException e) {}
          if (stopped) {
            return;
          }
        }
        message = (String)messages.elementAt(0);
        messages.removeElementAt(0);
      }
      try
      {
        book.dispatchMessage(message);
      }
      catch (Exception e) {}
    }
  }
}
