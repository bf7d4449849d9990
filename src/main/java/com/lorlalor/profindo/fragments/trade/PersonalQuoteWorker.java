/*
 * Background thread that passes queued packet strings to quote.dispatchMessage one at a time,
 * oldest first. Both enqueue and shutdown notify the waiting loop, and any messages left in the
 * queue after shutdown are dropped.
 */
package com.lorlalor.profindo.fragments.trade;

import java.util.Vector;

class PersonalQuoteWorker extends Thread
{
    final FragmentPersonalQuote quote ;
    private Vector queue = new Vector() ;
    private volatile boolean stopped = false ;

    public PersonalQuoteWorker(FragmentPersonalQuote fragment) { super() ; quote = fragment ; }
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

            // A failing message is swallowed so that the loop keeps serving the rest.
            try { quote.dispatchMessage(data) ; }
            catch (Exception e) {}
        }

    }
}
