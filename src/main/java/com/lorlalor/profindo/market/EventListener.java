/*
 * Callback set for a connection's lifecycle, covering open, close, incoming messages, connectivity
 * changes and errors.
 */
package com.lorlalor.profindo.market;

public interface EventListener {





	public void onOpen();
	public void onClose();
	public void onMessage(String message);
	public void onConnectionChanged(boolean connected);
	public void onError(String message);





}
