/*
 * Runnable that reconnects the shared TradingConnection instance when it is run.
 */
package com.lorlalor.profindo.market;

class RefreshTask implements Runnable {


	@Override
	public void run() {
		// Relies on the static instance being set before this runs.
		TradingConnection.instance.connect();
	}


}
