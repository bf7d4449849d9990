/*
 * Shows a grid of menu icons and tracks COMPOSITE index status from the TradingConnection stream.
 * The worker and the subscription start in onCreate, before any view exists. onMessage queues each
 * message on the IconMenuMessageQueueThread, dispatchMessage passes on only "<in " messages, and
 * handleIndex posts an IconMenuStatusUpdater to handler. onDestroy unsubscribes and stops the
 * worker.
 */
package com.lorlalor.profindo.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.adapters.MenuIconAdapter;
import com.lorlalor.profindo.dialogs.DialogLoginTrading;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentIconMenu extends BaseFragment implements EventListener {

    private List menuItems=new ArrayList();
    @InjectView(R.id.grid_view) GridView gridView;

    private IconMenuMessageQueueThread refreshThread = null;
    private int selectedIndex=0;
    DialogLoginTrading menuDialog;

    double indexPrevPrice = 0.0;
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
    boolean active=true;

    /**
     * Called once per fragment from onCreate, so it subscribes without unsubscribing first.
     */
    private void subscribeStreams() {
        try {
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    private void startRefreshThread() {
        try {
            refreshThread = new IconMenuMessageQueueThread(this);
            refreshThread.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            refreshThread.enqueue(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onConnectionChanged(boolean blnConnect) {
        active=blnConnect;
    }

    @Override
    public void onError(String message) {
        try {
            handler.post(new IconMenuTimeUpdater(this,message));
        } catch(Exception ex) {
        }
    }

    public void dispatchMessage(String message) {
        try {
            // Only "<in " messages reach a handler; "<rt " and every other tag are dropped.
            if(message.startsWith("<in ")) {
                handleIndex(message);
            }
            else if(message.startsWith("<rt ")) {
                // realtime trade messages are not shown here
            }
        } catch(Exception ex) {
        }
    }

    @Override
    public void onOpen() {}

    public void handleIndex(String message) {
        try {
            handler.post(new IconMenuStatusUpdater(this, message));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    /**
     * The worker starts before subscribing, so a queue already exists when the first message
     * reaches onMessage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startRefreshThread();

        subscribeStreams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icon_menu, container, false);
        ButterKnife.inject(this, view);

        gridView.setAdapter(new MenuIconAdapter(getActivity()));
        // Item clicks go to an IconMenuItemClickListener that holds this fragment.
        gridView.setOnItemClickListener(new IconMenuItemClickListener(this) );

        // Shows on every view creation. The next statement needs the host activity to be an
        // ActMain; any other host throws ClassCastException.
        Toast.makeText(getActivity(), "Use Slide on Left for Menu.", Toast.LENGTH_SHORT).show();
        ((ActMain) getActivity()).onMenuFragmentShown();
        return view;
    }


    /**
     * Unsubscribes COMPOSITE before stopping the worker. A thrown exception skips the rest, but
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            refreshThread.shutdown();
        } catch (Exception ex) {}
        super.onDestroy();
    }
}
