/*
 * Timer task that sends a ping over its connection each time the timer runs it.
 */
package com.lorlalor.profindo.market;

import java.util.TimerTask;

class KeepAliveTask extends TimerTask {

	final TradingConnection client;
	KeepAliveTask(TradingConnection client) {
		this.client = client;
	}
	@Override
	public void run() {
		// The Timer decides how often this runs; each run sends one ping.
		this.client.sendPing();
	}

}
