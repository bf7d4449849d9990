/*
 * Runs a worker thread that passes queued message strings to the icon menu's dispatchMessage one
 * at a time, first in, first out. enqueue and shutdown hold the thread's own lock and call notify
 * to wake run.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class IconMenuMessageQueueThread
extends Thread
{
  private Vector messages = new Vector();
  private volatile boolean stopped = false;
  final FragmentIconMenu menu;
  public IconMenuMessageQueueThread( FragmentIconMenu menu)
  {
    super();
    this.menu = menu;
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
    // Once stopped, the loop ends at this check, and any messages left in the queue are dropped.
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
        menu.dispatchMessage(message);
      }
      catch (Exception e) {}
    }
  }
}
