/*
 * Shows a titleless list of Selection portfolios with an "n/5 selected" count. The constructor
 * stores the list and builds the adapter; onCreate, run on first show, inflates the layout,
 * attaches the confirm listener to the confirm row, loads the portfolios into the adapter and
 * counts the selected ones.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.callbacks.PortfolioListCallback;
import com.lorlalor.profindo.model.Selection;

import java.util.List;

public class DialogPortfolio extends BaseDialog {
    List portfolios;
    TextView infoText;
    PortfolioListCallback listener;
    DialogPortfolio$PortfolioAdapter adapter;
    /**
     * Number of selected portfolios, counted in onCreate from each item's selected flag.
     */
    int selectedCount = 0;
    private LinearLayout layoutPortfolio;
    private ListView listPortfolio;

    public DialogPortfolio(Context context, List portfolios) {
        super(context);
        this.portfolios = portfolios;
        adapter = new DialogPortfolio$PortfolioAdapter(this, context);
    }

    public void setListener(PortfolioListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_portfolio);
        layoutPortfolio = (LinearLayout) findViewById(R.id.ll_portfolio);
        layoutPortfolio.setOnClickListener(new PortfolioConfirmListener(this));
        listPortfolio = (ListView) findViewById(R.id.lv_portfolio);
        listPortfolio.setAdapter(adapter);
        adapter.addPortfolios(portfolios);
        infoText = (TextView) findViewById(R.id.txt_info);
        for (int i = 0; i < portfolios.size(); i++) {
            if (((Selection) portfolios.get(i)).isSelected()) {
                selectedCount++;
            }
        }
        // For example, three selected portfolios give "3/5 selected".
        infoText.setText(String.valueOf(selectedCount) + "/5 selected");
    }
}
