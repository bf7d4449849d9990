/*
 * EventListener for the left menu whose every callback is empty. A request given this listener has
 * its open, message, connection, close and error events ignored.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.market.EventListener;

class EmptyRequestCallback implements EventListener {
    final FragmentLeftMenu fragment;

    EmptyRequestCallback(FragmentLeftMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onError(String message) {
    }
}
