/*
 * Background thread that passes queued packet strings to watch.dispatchMessage one at a time, in
 * arrival order. Both enqueue and shutdown wake the waiting loop, and messages still queued after
 * shutdown are never handled.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class StockWatchWorker extends Thread
{
    final FragmentStockWatch watch ;
    private Vector queue = new Vector() ;
    private volatile boolean stopped = false ;

    public StockWatchWorker(FragmentStockWatch fragment) { super() ; watch = fragment ; }
    public synchronized void shutdown() { try { stopped = true ; notify() ; } catch (Exception e) {} }
    public synchronized void enqueue(String data) { queue.addElement(data) ; notify() ; }
    public void run() {

        while (!stopped) {
            String data = null ;

            // Waits until a message is queued or the worker is shut down
            synchronized (this) {
                while (queue.size() == 0) {
                    try { wait() ; }
                    catch (InterruptedException e) {}

                    if (stopped) return ;
                }
                data = (String)queue.elementAt(0) ; queue.removeElementAt(0) ;
            }

            // Exceptions are swallowed so that one bad message does not stop the thread.
            try { watch.dispatchMessage(data) ; }
            catch (Exception e) {}
        }

    }
}
