/*
 * Shows a detail screen for one stock, with a block of quote and ratio text views above two lists.
 * The constructor keeps the StockItem and creates both adapters. onCreate lays out the dialog,
 * looks up every view, and fills two lists from fixed strings built in this class. The top list
 * takes BrokerInfo rows through a CompleteBookAdapter, and the bottom list takes Account rows
 * through a TradeBookAdapter.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.CompleteBookAdapter;
import com.lorlalor.profindo.adapters.TradeBookAdapter;
import com.lorlalor.profindo.model.Account;
import com.lorlalor.profindo.model.BrokerInfo;
import com.lorlalor.profindo.model.StockItem;

import java.util.ArrayList;
import java.util.List;

public class StockWatchDetailDialog extends BaseDialog {
    /**
     * Each view is looked up by id in onCreate and stays null until the dialog has been created.
     */
    private TextView lastPriceView;
    private TextView prevCloseView;
    private TextView highView;
    private TextView openView;
    private TextView changeView;
    private TextView lowView;
    private TextView volumeView;
    private TextView valueView;
    private TextView mcpView;
    private TextView perView;
    private TextView pbvView;
    private TextView roeView;
    private TextView roaView;

    /**
     * The top list holds the BrokerInfo rows and the bottom list the Account rows.
     */
    private ListView topList;
    private ListView bottomList;

    private CompleteBookAdapter topAdapter;
    private TradeBookAdapter bottomAdapter;

    /**
     * The stock this dialog was opened for, set once in the constructor.
     */
    private StockItem stock;

    /**
     * The adapters are made here rather than in onCreate, so onCreate only attaches and fills
     * them.
     */
    public StockWatchDetailDialog(Context context, StockItem stockItem) {
        super(context);
        this.context = context;
        this.stock = stockItem;

        topAdapter = new CompleteBookAdapter(context);
        bottomAdapter = new TradeBookAdapter(context);
    }

    /**
     * Returns nineteen rows, each built from the same six strings. Figures such as "189,165" are
     * kept as text with their separators rather than as numbers.
     */
    private List<BrokerInfo> buildTopRows(){

        List<BrokerInfo> brokerInfos = new ArrayList<BrokerInfo>();
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));
        brokerInfos.add(new BrokerInfo("106", "189,165","120","129","141,852","190"));

        return brokerInfos;

    }

    /**
     * Returns seven identical Account rows of three strings each.
     */
    private List<Account> buildBottomRows(){

        List<Account> accounts = new ArrayList<>();
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        accounts.add(new Account("120","459,189","120"));
        return accounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since requesting a window feature after content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stock_watch_detail);

        // Each id must exist in dialog_stock_watch_detail, or findViewById returns null for that
        // view.
        lastPriceView = (TextView) findViewById(R.id.txt_last);
        prevCloseView = (TextView) findViewById(R.id.txt_prev);
        highView = (TextView) findViewById(R.id.txt_high);
        openView = (TextView) findViewById(R.id.txt_open);
        changeView = (TextView) findViewById(R.id.txt_chg);
        lowView = (TextView) findViewById(R.id.txt_low);
        volumeView = (TextView) findViewById(R.id.txt_vol);
        valueView = (TextView) findViewById(R.id.txt_val);
        mcpView = (TextView) findViewById(R.id.txt_mcp);
        perView = (TextView) findViewById(R.id.txt_per);
        pbvView = (TextView) findViewById(R.id.txt_pbv);
        roeView = (TextView) findViewById(R.id.txt_roe);
        roaView = (TextView) findViewById(R.id.txt_roa);

        this.topList = (ListView) this.findViewById(R.id.lv_top);
        this.topList.setAdapter(topAdapter);

        // The top list gets its nineteen rows once its adapter is attached.
        topAdapter.addItems(buildTopRows());

        this.bottomList = (ListView) this.findViewById(R.id.lv_bottom);
        bottomList.setAdapter(bottomAdapter);

        // The bottom list is filled the same way with the seven account rows.
        bottomAdapter.addItems(buildBottomRows());




    }

}
