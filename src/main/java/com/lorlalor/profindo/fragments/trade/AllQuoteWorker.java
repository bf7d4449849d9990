/*
 * Background thread that hands queued packet strings to quote.handleMessage one at a time, in
 * arrival order. Both enqueue and shutdown notify the waiting loop, and messages still queued
 * after shutdown are dropped.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class AllQuoteWorker extends Thread
{
    final FragmentAllQuote quote ;
    private Vector queue = new Vector() ;
    private volatile boolean stopped = false ;

    public AllQuoteWorker(FragmentAllQuote fragment) { super() ; quote = fragment ; }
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

            // Exceptions are swallowed so that one bad message does not end the thread.
            try { quote.handleMessage(data) ; }
            catch (Exception e) {}
        }

    }
}
