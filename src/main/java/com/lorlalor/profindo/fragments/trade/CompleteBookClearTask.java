/*
 * Empties both book adapters and notifies each so its list redraws empty. It then blanks the quote
 * text views, including txtMarketCap, while txtTime and txtStockName keep their current text.
 */
package com.lorlalor.profindo.fragments.trade;

class CompleteBookClearTask implements Runnable {

    final FragmentCompleteBook fragment;

    CompleteBookClearTask(FragmentCompleteBook fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.secondBookAdapter.clear();
        fragment.bookAdapter.clear();

        fragment.bookAdapter.notifyDataSetChanged();
        fragment.secondBookAdapter.notifyDataSetChanged();
        fragment.txtLast.setText("");
        fragment.txtOpen.setText("");
        fragment.txtHigh.setText("");
        fragment.txtLow.setText("");
        fragment.txtPrev.setText("");
        fragment.txtMarketCap.setText("");
        fragment.txtVolume.setText("");
        fragment.txtValue.setText("");
        fragment.txtChg.setText("");
    }
}
