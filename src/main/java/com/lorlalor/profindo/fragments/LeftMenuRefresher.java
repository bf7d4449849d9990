/*
 * Runnable that reloads the left menu adapter's entries and then notifies the adapter so the list
 * redraws.
 */
package com.lorlalor.profindo.fragments;

class LeftMenuRefresher implements Runnable {
final FragmentLeftMenu fragment;

LeftMenuRefresher(FragmentLeftMenu fragment) {
    this.fragment = fragment;
}

@Override
public void run() {
    fragment.adapter.reloadMenu();
    fragment.adapter.notifyDataSetChanged();
}
}
