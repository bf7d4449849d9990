/*
 * Click handler for the quote list that opens a DialogStockWatchDetail for the tapped
 * TradeSummary, unless the row has no item or a detail dialog is already showing.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.lorlalor.profindo.dialogs.DialogStockWatchDetail;
import com.lorlalor.profindo.model.TradeSummary;

class PersonalQuoteItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentPersonalQuote quote;

    PersonalQuoteItemClickListener(FragmentPersonalQuote fragment) {
        super();
        this.quote = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        TradeSummary item = (TradeSummary) this.quote.mListView.getItemAtPosition(position);
        if (item != null && (this.quote.quoteDialog == null || !this.quote.quoteDialog.isShowing())) {
            this.quote.quoteDialog = new DialogStockWatchDetail(this.quote.getActivity(), item);
            // Touching outside does not close the dialog, and any close still runs the dismiss
            // listener, which unsubscribes.
            this.quote.quoteDialog.setCanceledOnTouchOutside(false);
            this.quote.quoteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            this.quote.quoteDialog.show();
            this.quote.quoteDialog.setOnDismissListener(new PersonalQuoteDismissListener(this));
            // quoteDialog already points at the new dialog here, and the refresh and the packet
            // tasks all read it from there.
            this.quote.subscribeQuoteSymbol();
            this.quote.refreshQuoteDialog();
        }
    }
}
