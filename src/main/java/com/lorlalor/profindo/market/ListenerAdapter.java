/*
 * Listener that ignores open, close, error and connectivity events and reacts to every incoming
 * message by resubscribing all feeds on its connection.
 */
package com.lorlalor.profindo.market;

class ListenerAdapter implements EventListener {

	final TradingConnection client;

	ListenerAdapter(TradingConnection client) {
		this.client = client;
	}

	@Override
	public void onOpen() { }
	@Override
	public void onClose() { }
	@Override
	public void onError(String error) { }
	@Override
	public void onConnectionChanged(boolean connected) { }
	@Override
	public void onMessage(String message) {
		// Any message at all, whatever its content, triggers a full resubscribe.
		this.client.resubscribeAll();
	}

}
