/*
 * Keeps one socket session to a market and trading server. Requests, subscriptions and orders are
 * built as single-line tag messages in shared buffers and queued on a MessageWriter. The reader
 * thread in run() splits incoming text at newlines, and dispatch() routes each line by its leading
 * tag. Results reach callers through ArrayList listener lists held in maps (keyed by stock or code
 * for feeds, by request type for replies) or through the single listener field. connect() must
 * succeed before any request, since it creates the writer; after a read failure the thread
 * reconnects and logs in again with the stored account and secret.
 */
package com.lorlalor.profindo.market;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * Although this class extends Thread, startSession runs it by wrapping this object in a new
 * Thread. getInstance keeps one lazily created shared instance, but the public constructor also
 * allows separate ones.
 */
public class TradingConnection extends Thread {

    /**
     * Set only by getInstance, on its first call, and never cleared in this class.
     */
    static TradingConnection instance            = null;
    /**
     * Set only by shutdown. run() checks it before each read and again after a failure, to choose
     * between retrying and ending; volatile makes a write from another thread visible to the
     * reader thread.
     */
    volatile boolean         stopped             = false;

    private HashMap          subscriptions       = new HashMap();
    /**
     * Created by startSession, so it stays null until connect() opens a socket with a new session.
     * Any builder that calls enqueue before then throws a NullPointerException, which its catch
     * swallows, so that request is dropped without notice.
     */
    private MessageWriter    sender              = null;

    private String           host                = "203.0.113.22";
    private String           port                = String.valueOf(9000);

    /**
     * Single receiver for the lines that forwardToListener passes on (login, account, reference
     * data and order replies) and for connection-state callbacks. login, requestAll and the four
     * order methods overwrite it with their own listener argument, so the most recent of those
     * callers gets the next such line.
     */
    private EventListener    listener            = null;
    private Socket           socket              = null;
    /**
     * Replaced on each successful connect. run() reads this field again for every character, so
     * after reconnect() swaps in a new stream, the same reader thread carries on with it.
     */
    private BufferedReader   reader              = null;
    /**
     * Package-visible stream for the current socket, replaced together with reader on every
     * connect.
     */
    DataOutputStream         output              = null;

    /**
     * Both fields are stored by login only after its message is queued, and reconnect reuses them
     * for the automatic login. They stay null until a login gets that far.
     */
    private String           account             = null;
    private String           secret              = null;

    /**
     * Set true when a socket opens or a ping line arrives. Set false by markDisconnected,
     * restartConnection and shutdown. isConnected reports it, and the listener learns of changes
     * through onConnectionChanged.
     */
    boolean                  connected           = false;

    /**
     * Daemon timer that drives KeepAliveTask. startTimers cancels the previous one before creating
     * a new one, so reconnecting with a new session does not stack several keep-alive schedules.
     */
    private Timer            keepAliveTimer      = null;
    private Timer            timer               = null;

    /**
     * Scratch buffer shared by most outgoing builders. Each builder empties it first and passes a
     * toString copy to sender, so no text carries over from one message to the next.
     */
    private StringBuffer     messageBuffer       = new StringBuffer();
    /**
     * Holds the encrypt wrapper while messageBuffer still holds the plain request whose DesCipher
     * output goes inside it.
     */
    private StringBuffer     encryptBuffer       = new StringBuffer();

    /**
     * The _data value of the most recent ping line; onPing also hands it to the listener's
     * onError.
     */
    private String           lastData            = "";

    /**
     * Flat list for the rt feed: every listener gets every realtime line with no key lookup. The
     * server registration follows the list size, sent when it goes from 0 to 1 and withdrawn when
     * it returns to 0.
     */
    private ArrayList        realtimeListeners   = new ArrayList();

    /**
     * Each of these maps goes from a stock or code string to an ArrayList of EventListener. The
     * matching on* handler reads a key from the incoming line and notifies only that key's list.
     * resubscribeAll replays registrations for the order book, compact order book, trade book,
     * quote, info, index, equity summary, broker summary and coverage maps.
     */
    public HashMap           orderBookListeners  = new HashMap();
    public HashMap           orderBookCompactListeners  = new HashMap();
    public HashMap           tradeBookListeners  = new HashMap();
    public HashMap           quoteListeners      = new HashMap();
    public HashMap           infoListeners       = new HashMap();
    public HashMap           indexListeners      = new HashMap();
    public HashMap           equitySummaryListeners = new HashMap();
    public HashMap           brokerSummaryListeners = new HashMap();
    public HashMap           coverageListeners   = new HashMap();
    public HashMap           candleBoardListeners = new HashMap();
    public HashMap           rankListeners= new HashMap();
    public HashMap           sectorListeners = new HashMap();
    public HashMap           orderRankListeners= new HashMap();
    public HashMap           riskIndexListeners = new HashMap();

    /**
     * Collects the _data pieces of a multi-part message from its begin part through its end part;
     * only onMulti touches it.
     */
    private StringBuffer     multiBuffer        = new StringBuffer();

    /**
     * Maps a request-type string such as "portfolio" or "searchorder" to the listeners waiting for
     * that reply. Handlers for one-shot replies clear the list after notifying it. The others keep
     * their listeners until a remove method takes them out.
     */
    public HashMap           responseListeners   = new HashMap();

    private String           lastOrderKey       = null;
    private String           lastTradeListQuery = null;

    /**
     * Keyed by summary type ("srs", "sss", "bas", "fas", "hps" and others). Filled by the
     * subscribe methods that send a sum tag; the matching remove methods only edit the list and
     * send nothing to the server.
     */
    public HashMap           summaryDataListeners = new HashMap();
    /**
     * Same layout as summaryDataListeners, for the chart scan types ("bhlsc", "gdcsc", "srvsc",
     * "ggudsc", "pabsc", "dissc", "ohlsc", "ichsc").
     */
    public HashMap           chartDataListeners   = new HashMap();

    /**
     * host and port may each hold a comma-separated list; connectSocket splits them and pairs the
     * entries by index. Constructing the object opens nothing; connect() does.
     */
    public TradingConnection(String host, String port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Every listener added by requestSearchOrder gets the trimmed line. The list is not cleared,
     * so those listeners also get later searchorder replies until removeOrderListListener drops
     * them. If no list exists yet, l.iterator() throws and the catch discards the line.
     */
    private void onSearchOrder(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("searchorder");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Same persistent pattern for "tradelist" replies: listeners from requestTradeList stay in the
     * list until removeTradeListListener takes them out. A missing list makes the line vanish in
     * the catch.
     */
    private void onTradeList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("tradelist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent delivery for the "searchtrade" key. With no list registered under that key, the
     * NullPointerException from l.iterator() is swallowed and the reply is dropped.
     */
    private void onSearchTrade(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("searchtrade");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent delivery of "summarytradelist" replies; listeners are not removed after the call,
     * and an absent list drops the line silently.
     */
    private void onSummaryTradeList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("summarytradelist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent delivery of "estimatestockbalance" replies, trimmed. Absent list means the line
     * is dropped in the catch.
     */
    private void onEstimateStockBalance(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("estimatestockbalance");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent delivery of "equityratio" replies, trimmed; the list survives the call.
     */
    private void onEquityRatio(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("equityratio");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * One-shot reply handler for "ordertradedetail": every waiting listener is notified once, then
     * the list is emptied.
     */
    private void onOrderTradeDetail(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("ordertradedetail");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // Clearing after delivery makes this reply one-shot: a caller who wants the next
            // ordertradedetail reply must register again. If a listener throws partway through,
            // the catch skips this clear and the rest of the list.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    /**
     * Both orderstatus and tradestatus lines arrive here. Listeners stay registered.
     * resubscribeAll sends the orderstatus registration again only while this list is non-empty.
     */
    private void onOrderStatus(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("orderstatus");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    private void onNOrderList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("norderlist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: the norderlist waiters are dropped once they have seen a reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onAOrderList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("aorderlist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: aorderlist waiters are removed after this delivery.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onHistoricalTradeList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("historicaltradelist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: historicaltradelist waiters are removed after this delivery.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onHistoricalOrderList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("historicalorderlist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: historicalorderlist waiters are removed after this delivery.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onLoginTrading(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("logintrading");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // loginTrading adds the caller here before sending, and this clear removes every
            // waiter after the reply, so each trading login needs its own registration.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onLogoutTrading(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("logouttrading");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // logoutTrading's waiters are removed once the reply has been delivered.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onChangePassword(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepassword");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // changePassword's waiters are removed after this reply. removeChangePasswordListener
            // can take one out earlier, before any reply arrives.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onChangePin(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepin");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // changePin's waiters are removed after this reply. removeChangePinListener covers the
            // case where the caller gives up first.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onSaveQuotes(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("savequotes");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: savequotes waiters are cleared after delivery.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onLoadQuotes(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("loadquotes");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: loadquotes waiters are cleared after delivery.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent: listeners from requestLoadChart keep receiving loadchart replies until
     * removeLoadChartListener takes them out, because this handler never clears the list.
     */
    private void onLoadChart(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("loadchart");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent delivery under the "loadchartminute" key. Because dispatch matches "<loadchart "
     * with its trailing space, these lines never reach onLoadChart.
     */
    private void onLoadChartMinute(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("loadchartminute");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Summary handlers notify every listener under one fixed key with the trimmed line. There is
     * no per-stock filtering here: a listener subscribed through subscribeSrs for one stock gets
     * every srs line, whichever stock it concerns.
     */
    private void onSrs(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("srs");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent summary delivery under the "brs" key, trimmed; an absent list drops the line.
     */
    private void onBrs(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("brs");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers sss lines to all listeners added by subscribeSss, whatever range each of them asked
     * for.
     */
    private void onSss(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("sss");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers bas lines to all listeners added by subscribeBas; removeBasListener is the only way
     * out of the list.
     */
    private void onBas(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("bas");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers fas lines to all listeners added by subscribeFas; the list persists across replies.
     */
    private void onFas(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("fas");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent summary delivery under the "sts" key.
     */
    private void onSts(String data) {
        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("sts");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Builds the shared instance on the first call, using the host from MarketData's shared
     * instance and port "9000", and starts a RefreshTask on its own thread only that first time.
     * Later calls return the same object. No socket is opened here; the caller still has to call
     * connect().
     */
    public static TradingConnection getInstance() {

        if (TradingConnection.instance == null) {
            TradingConnection.instance = new TradingConnection(MarketData.getInstance().host,String.valueOf(9000));

            new Thread(new RefreshTask()).start();
        }

        return TradingConnection.instance;

    }

    // Routes one line received from the server by its leading tag.
    private void dispatch(String command) {

        try {
            // Each tag is matched together with its trailing space, so "<ob " does not catch "<obc
            // ...", "<in " does not catch "<inc ...", and "<loadchart " does not catch
            // "<loadchartminute ...". Only the first matching branch runs, and a line with no
            // known tag is ignored.
            if (command.startsWith("<rt ")) {
                onRealtime(command);
            }
            else if (command.startsWith("<qt ")) {
                onQuote(command);
            }
            else if (command.startsWith("<obc ")) {
                onOrderBookCompact(command);
            }
            else if (command.startsWith("<ob ")) {
                onOrderBook(command);
            }
            else if (command.startsWith("<tb ")) {
                onTradeBook(command);
            }
            else if (command.startsWith("<in ")) {
                onInfo(command);
            }
            else if (command.startsWith("<inc ")) {
                onIndex(command);
            }
            else if (command.startsWith("<se ")) {
                onEquitySummary(command);
            }
            else if (command.startsWith("<bs ")) {
                onBrokerSummary(command);
            }
            else if (command.startsWith("<cs ")) {
                onCoverage(command);
            }
            else if (command.startsWith("<cb ")) {
                onCandleBoard(command);
            }
            else if (command.startsWith("<br ")) {
                onRank(command);
            }
            else if (command.startsWith("<sr ")) {
                onSector(command);
            }
            else if (command.startsWith("<or ")) {
                onOrderRank(command);
            }            
            else if (command.startsWith("<ri ")) {
                onRiskIndex(command);
            }            
            else if (command.startsWith("<stock ")) {
                // The reference-data, account and login tags here, and the order-reply tags
                // further down, go to the single listener field rather than to a listener list.
                forwardToListener(command);
            }
            else if (command.startsWith("<derivatifstock ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<broker ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<sector ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<indices ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<account ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<login ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<passwordexpired ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<forcelogout ")) {
                // Called directly rather than through forwardToListener, so a null listener throws
                // here. The outer catch then prints the stack trace.
                listener.onClose();
            }
            else if (command.startsWith("<portfolio ")) {
                // Portfolio replies are one-shot: onPortfolio clears its waiters after delivery.
                onPortfolio(command);
            }
            else if (command.startsWith("<orderlist ")) {
                onOrderList(command);
            }
            else if (command.startsWith("<searchorder ")) {
                // From here to loadchartminute, each reply type goes to the responseListeners list
                // named after its tag.
                onSearchOrder(command);
            }
            else if (command.startsWith("<tradelist ")) {
                onTradeList(command);
            }
            else if (command.startsWith("<searchtrade ")) {
                onSearchTrade(command);
            }
            else if (command.startsWith("<historicaltradelist ")) {
                onHistoricalTradeList(command);
            }
            else if (command.startsWith("<historicalorderlist ")) {
                onHistoricalOrderList(command);
            }

            else if (command.startsWith("<summarytradelist ")) {
                onSummaryTradeList(command);
            }
            else if (command.startsWith("<estimatestockbalance ")) {
                onEstimateStockBalance(command);
            }
            else if (command.startsWith("<equityratio ")) {
                onEquityRatio(command);
            }
            else if (command.startsWith("<ordertradedetail ")) {
                onOrderTradeDetail(command);
            }
            else if (command.startsWith("<norderlist ")) {
                onNOrderList(command);
            }
            else if (command.startsWith("<aorderlist ")) {
                onAOrderList(command);
            }
            else if (command.startsWith("<logintrading ")) {
                onLoginTrading(command);
            }
            else if (command.startsWith("<logouttrading ")) {
                onLogoutTrading(command);
            }
            else if (command.startsWith("<changepassword ")) {
                onChangePassword(command);
            }
            else if (command.startsWith("<changepin ")) {
                onChangePin(command);
            }
            else if (command.startsWith("<loadquotes ")) {
                onLoadQuotes(command);
            }
            else if (command.startsWith("<savequotes ")) {
                onSaveQuotes(command);
            }
            else if (command.startsWith("<loadchart ")) {
                onLoadChart(command);
            }
            else if (command.startsWith("<loadchartminute ")) {
                onLoadChartMinute(command);
            }
            else if (command.startsWith("<fundtransfer ")) {
                // Fund and trading-limit replies are all one-shot handlers that clear their lists.
                onFundTransfer(command);
            }
            else if (command.startsWith("<fundwithdrawal ")) {
                onFundWithdrawal(command);
            }
            else if (command.startsWith("<fundwithdrawallist ")) {
                onFundWithdrawalList(command);
            }
            else if (command.startsWith("<fundwithdrawalcancel ")) {
                onFundWithdrawalCancel(command);
            }
            else if (command.startsWith("<btradinglimit ")) {
                onBTradingLimit(command);
            }
            else if (command.startsWith("<news ")) {
                onNews(command);
            }
            else if (command.startsWith("<buy ")) {
                // Order replies for all the buy, sell, amend and withdraw variants go to whichever
                // listener the latest order method installed.
                forwardToListener(command);
            }
            else if (command.startsWith("<sell ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<amend ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<withdraw ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<fbuy ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<fsell ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<famend ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<fwithdraw ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<sbuy ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<ssell ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<nbuy ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<nsell ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<nconfirm ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<abuy ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<asell ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<awithdraw ")) {
                forwardToListener(command);
            }
            else if (command.startsWith("<orderstatus ")) {
                // tradestatus shares the orderstatus handler, so both reach the same "orderstatus"
                // listener list.
                onOrderStatus(command);
            }
            else if (command.startsWith("<tradestatus ")) {
                onOrderStatus(command);
            }
            else if (command.startsWith("<srs ")) {
                // These summary tags go to summaryDataListeners under the tag name without its
                // angle bracket.
                onSrs(command);
            }
            else if (command.startsWith("<brs ")) {
                onBrs(command);
            }
            else if (command.startsWith("<sss ")) {
                onSss(command);
            }
            else if (command.startsWith("<bas ")) {
                onBas(command);
            }
            else if (command.startsWith("<fas ")) {
                onFas(command);
            }
            else if (command.startsWith("<sts ")) {
                onSts(command);
            }
            else if (command.startsWith("<hps ")) {
                onHps(command);
            }
            else if (command.startsWith("<tds ")) {
                onTds(command);
            }
            else if (command.startsWith("<hls ")) {
                onHls(command);
            }
            else if (command.startsWith("<bhlsc ")) {
                // Chart scan tags go to chartDataListeners under the tag name.
                onBhlsc(command);
            }
            else if (command.startsWith("<gdcsc ")) {
                onGdcsc(command);
            }
            else if (command.startsWith("<srvsc ")) {
                onSrvsc(command);
            }
            else if (command.startsWith("<ggudsc ")) {
                onGgudsc(command);
            }
            else if (command.startsWith("<pabsc ")) {
                onPabsc(command);
            }
            else if (command.startsWith("<dissc ")) {
                onDissc(command);
            }
            else if (command.startsWith("<ohlsc ")) {
                onOhlsc(command);
            }

            else if (command.startsWith("<ichsc ")) {
                onIchsc(command);
            }

            else if (command.startsWith("<multi ")) {
                // A multi line carries one part of a larger message. When the end part arrives,
                // onMulti feeds the reassembled text back into this method.
                onMulti(command);
            }
            else if (command.startsWith("<ping ")) {
                // Ping lines mark the connection as live and feed their _data to the listener.
                onPing(command);
            }


        }
        catch (Exception e) {
            // Only exceptions that escape a handler reach here. Nearly every handler catches its
            // own, so their failures stay silent and only cases like the forcelogout branch print.
            e.printStackTrace();
        }

    }

    /**
     * Queues a reg line for the ob feed, with stock and board concatenated into the one _stock
     * value. Stock "ABCD" and board ".RG" give "<reg _type='ob' _stock='ABCD.RG' />" plus a
     * newline; board is a suffix, not a separate attribute.
     */
    private void registerOrderBook(String stock, String board) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("ob");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append(board);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Closes any previous socket, then tries each host/port pair in order and stops at the first
     * socket that opens, returning whether one did. With newSession true it also starts the
     * writer, timers and reader thread. reconnect passes false, so the existing writer and thread
     * keep running on the new streams.
     */
    private boolean connectSocket(boolean newSession) {

        boolean r = false;

        try {
            // On the first call socket is null, so close() throws. The catch ignores that and
            // connecting carries on.
            socket.close();
            socket = null;
        }
        catch (Exception e) {
        }

        try {
            System.out.println("Connecting [" + host + "] [" + port + "] ...");

            // host and port may hold comma-separated alternatives, tried in order
            String[] hosts = host.split(",");
            // For example, host "h1,h2" and port "9000,9001" try h1:9000 first and h2:9001 only if
            // that fails. If port has fewer entries than host, ports[i] throws for the extra
            // hosts; the inner catch prints that and moves on.
            String[] ports = port.split(",");


            r = false;
            for(int i = 0; i<hosts.length; i++) {
                try {
                    InetAddress in = InetAddress.getByName(hosts[i]);

                    socket = new Socket(in, Integer.parseInt(ports[i]));
                    // 180000 ms is three minutes. A read that waits longer throws, and run()
                    // treats that like a lost connection. KeepAliveTask is scheduled every 60
                    // seconds, well inside this limit.
                    socket.setSoTimeout(180000);

                    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    output = new DataOutputStream(socket.getOutputStream());

                    try {
                        // r turns true as soon as the socket and both streams exist. The catch
                        // below sets it true again, so a failure in the session step still reports
                        // success.
                        r = true;

                        System.out.println("Connected to [" + hosts[i] + "] [" + ports[i] + "] ...");

                        if (newSession) {
                            startSession();
                        }
                        // connected is set only after startSession returns, so the new reader
                        // thread may already be running while the flag is still false.
                        connected = true;

                        // Only the first host that connects is used; the rest of the list is not
                        // tried.
                        break;
                     }
                    catch (Exception e) {
                        r = true;
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                     // A host that cannot be resolved or reached is printed, and the loop tries
                     // the next pair. If none opens, r stays false and connected is unchanged.
                     e.printStackTrace();
                }


            }
        }
        catch (Exception e) {
        }

        return r;

    }

    /**
     * Persistent summary delivery under the "hps" key. Every listener from subscribeHps gets every
     * hps line, trimmed.
     */
    private void onHps(String data) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("hps");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent summary delivery under the "tds" key.
     */
    private void onTds(String data) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("tds");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Persistent summary delivery under the "hls" key.
     */
    private void onHls(String data) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("hls");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Chart scan handlers notify every listener under one fixed key. A listener subscribed with
     * one set of parameters also gets lines produced for other subscribers' parameters.
     */
    private void onBhlsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("bhlsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers gdcsc lines to all listeners from subscribeGdcsc until removeGdcscListener drops
     * them.
     */
    private void onGdcsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("gdcsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers srvsc lines to all listeners from subscribeServerSummary.
     */
    private void onSrvsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("srvsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers ggudsc lines to all listeners from subscribeGgud.
     */
    private void onGgudsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ggudsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers pabsc lines to all listeners from subscribePabsc.
     */
    private void onPabsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("pabsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers dissc lines to all listeners from subscribeDissc.
     */
    private void onDissc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("dissc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers ohlsc lines to all listeners from subscribeOhlc.
     */
    private void onOhlsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ohlsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Delivers ichsc lines to all listeners from subscribeIchart.
     */
    private void onIchsc(String data) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ichsc");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    private void onFundTransfer(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("fundtransfer");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: fund transfer waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

     private void onFundWithdrawal(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("fundwithdrawal");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: fund withdrawal waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

     private void onFundWithdrawalList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("fundwithdrawallist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: fund withdrawal list waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

     private void onFundWithdrawalCancel(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("fundwithdrawalcancel");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: fund withdrawal cancel waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

      private void onBTradingLimit(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("btradinglimit");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: btradinglimit waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    private void onNews(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("news");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // One-shot: news waiters are removed after one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }
    /**
     * Unlike the reply handlers, this passes the line untrimmed and does no key lookup. Every
     * realtime listener sees every rt line, and a trailing carriage return, if the server sends
     * one, is left in place.
     */
    private void onRealtime(String data) {

        try {
            Iterator i = realtimeListeners.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data);
            }

        }
        catch (Exception e) {
        }

    }

    /**
     * Same format as registerOrderBook, with type obc. Stock and board are joined into one _stock
     * value, for example "ABCD" + ".RG".
     */
    private void registerOrderBookCompact(String stock, String board) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("obc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append(board);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Looks up listeners by the value PacketUtils.extractQuoted returns for the " _s=" attribute.
     * The map lookup uses that exact string, so only lines whose value equals the key used in
     * subscribeOrderBook reach a listener; all others are ignored.
     */
    private void onOrderBook(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _s=");
            ArrayList l = (ArrayList)orderBookListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Trade book registration, same layout as the ob and obc builders with type tb.
     */
    private void registerTradeBook(String stock, String board) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("tb");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append(board);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Compact order book lines are keyed by the " _s=" value, as for the full book, but they look
     * up their own map. Subscribing to one book type therefore never delivers the other.
     */
    private void onOrderBookCompact(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _s=");
            ArrayList l = (ArrayList)orderBookCompactListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Quote registration with type qt and the board suffix appended to the stock.
     */
    private void registerQuote(String stock, String board) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("qt");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append(board);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Trade book lines keyed by " _s="; lines for a stock with no list are dropped.
     */
    private void onTradeBook(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _s=");
            ArrayList l = (ArrayList)tradeBookListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Quote lines keyed by " _s=". Because subscribeQuote can add the same listener twice, such a
     * listener is called twice per line.
     */
    private void onQuote(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _s=");
            ArrayList l = (ArrayList)quoteListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Creates a fresh MessageWriter bound to this object, restarts the keep-alive timer, then
     * starts run() on a new Thread that wraps this object. The writer comes first, so sender is
     * set before the reader thread exists. Any exception is swallowed, and the steps after it do
     * not happen.
     */
    private void startSession() {

        try {
            sender = new MessageWriter(this);
            startTimers();

            new Thread(this).start();
        }
        catch (Exception e) {
        }

    }

    /**
     * Info registrations carry the stock as given, with no board suffix; the matching onInfo
     * lookup uses the " _c=" attribute.
     */
    private void registerInfo(String stock) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("in");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * On the first call keepAliveTimer is null, so cancel() throws and the catch moves straight on
     * to creating a new timer. On later calls the old timer is cancelled and purged before being
     * replaced.
     */
    private void startTimers() {

        try {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
            keepAliveTimer = null;
        }
        catch (Exception e) {
        }

        try {
            keepAliveTimer = new Timer(true);
            // Timer(true) makes a daemon thread that does not keep the JVM alive. KeepAliveTask
            // first runs 60 000 ms after scheduling and then every 60 000 ms.
            keepAliveTimer.schedule(new KeepAliveTask(this), 60 * 1000, 60 * 1000);

            timer = new Timer();
        }
        catch (Exception e) {
        }

    }

    /**
     * Info, index, equity summary, broker summary, risk index, coverage and candle board lines are
     * keyed by the " _c=" attribute, not " _s=".
     */
    private void onInfo(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            ArrayList l = (ArrayList)infoListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    // Sends the registrations for every subscription again, e.g. after a reconnect.
    final void resubscribeAll() {

        try {
            String suffix = "";

            // Registrations are rebuilt from the map keys alone, so only the server side is
            // refreshed; the listener lists stay as they are.
            for (Iterator i = orderBookListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                suffix = "";
                // Only keys with no '.' at all get ".RG". "ABCD" is re-sent as "ABCD.RG", while
                // "ABCD.NG" is sent unchanged.
                if (stock.indexOf('.') == -1) {
                    suffix = ".RG";
                }

                registerOrderBook(stock, suffix);
            }

            for (Iterator i = orderBookCompactListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                suffix = "";
                if (stock.indexOf('.') == -1) {
                    suffix = ".RG";
                }

                registerOrderBookCompact(stock, suffix);
            }

            for (Iterator i = tradeBookListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                suffix = "";
                if (stock.indexOf('.') == -1) {
                    suffix = ".RG";
                }

                registerTradeBook(stock, suffix);
            }

            for (Iterator i = quoteListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                suffix = "";
                if (stock.indexOf('.') == -1) {
                    suffix = ".RG";
                }

                registerQuote(stock, suffix);
            }

            // Info and index keys are re-sent exactly as stored, with no suffix.
            for (Iterator i = infoListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                registerInfo(stock);
            }

            for (Iterator i = indexListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                registerIndex(stock);
            }

           // Order status has no key, so a single registration is re-sent, and only if someone is
           // still waiting on "orderstatus".
           ArrayList l = (ArrayList)responseListeners.get("orderstatus");
           if (l != null && l.size() > 0) {
                registerOrderStatus();
           }

            // Equity summary, broker summary and coverage keys are re-sent without a suffix, as
            // their register methods expect.
            for (Iterator i = equitySummaryListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                registerEquitySummary(stock);
            }

            for (Iterator i = brokerSummaryListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                registerBrokerSummary(stock);
            }

            for (Iterator i = coverageListeners.keySet().iterator(); i.hasNext();) {
                String stock = (String)i.next();

                registerCoverage(stock);
            }

            // The realtime feed is re-registered once, no matter how many realtime listeners there
            // are.
            if (realtimeListeners.size() > 0) {
                registerRealtime();
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Index registration, type inc, with the key as given.
     */
    private void registerIndex(String stock) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("inc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Opens a socket without starting a new session, then logs in with a fresh ListenerAdapter and
     * the stored account and secret. login stores its listener argument, so after a reconnect the
     * listener field holds that adapter instead of the caller's listener. If no host connects,
     * nothing is sent.
     */
    private void reconnect() {

        try {
            if (connectSocket(false)) {
               login(new ListenerAdapter(this), account, secret);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Index lines keyed by the " _c=" attribute, delivered untrimmed.
     */
    private void onIndex(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            ArrayList l = (ArrayList)indexListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * The listener must be non-null here: a null listener throws on onConnectionChanged, and then
     * reconnect() is skipped for this attempt. The false state is reported again even though
     * markDisconnected has already reported it.
     */
    private void restartConnection() {

        try {
            connected = false;
            listener.onConnectionChanged(connected);

            reconnect();
        }
        catch (Exception e) {
        }

    }

    /**
     * Equity summary registration, type se, with no board suffix.
     */
    private void registerEquitySummary(String stock) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("se");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Clears the writer's queue before telling the listener. A null listener throws only after
     * connected is false and the queue is cleared.
     */
    private void markDisconnected() {

        try {
            connected = false;
            sender.clearQueue();

            listener.onConnectionChanged(connected);
        }
        catch (Exception e) {
        }

    }
    
    
    /**
     * Equity summary lines keyed by " _c=" and delivered untrimmed.
     */
    private void onEquitySummary(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            ArrayList l = (ArrayList)equitySummaryListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Called when run() ends, and callable from elsewhere in the package. stopped is set first, so
     * run() exits at its next check and skips any retry. The writer is woken with wakeWriter, and
     * the listener then gets onConnectionChanged(false) followed by onOpen.
     */
    final void shutdown() {

        try {
            stopped = true;
            connected = false;

            sender.wakeWriter();

            listener.onConnectionChanged(connected);
            listener.onOpen();
        }
        catch (Exception e) {
        }

    }

    /**
     * Broker summary registration, type bs, with no board suffix.
     */
    private void registerBrokerSummary(String stock) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("bs");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Queues a bare ping line. Incoming lines tagged ping are handled separately, by onPing.
     */
    final void sendPing() {

        try {
            sender.enqueue("<ping />\n");
        }
        catch (Exception e) {
        }

    }

    /**
     * Broker summary lines keyed by " _c=".
     */
    private void onBrokerSummary(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            ArrayList l = (ArrayList)brokerSummaryListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * The realtime registration has no key; one line covers every realtime listener.
     */
    private void registerRealtime() {

        try {
            sender.enqueue("<reg _type='rt' />\n");
        }
        catch (Exception e) {
        }

    }

    /**
     * Coverage registration, type cs, with no suffix.
     */
    private void registerCoverage(String stock) {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("cs");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_stock");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Order status registration carries only a type, with no stock or data attribute.
     */
    private void registerOrderStatus() {

        try {
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("reg");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("orderstatus");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Coverage lines may carry extra fields after a '|' in their " _c=" value; only the first
     * field is used as the key.
     */
    private void onCoverage(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            // split takes a regular expression, and a bare | would match the empty string between
            // every character, so it is escaped. "ABCD|2" gives the key "ABCD"; a value with no
            // '|' is used whole.
            c = c.split("\\|")[0];
            ArrayList l = (ArrayList)coverageListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    // Hardware addresses of all network interfaces, each as "[HEX]".
    private String getMacAddress() {

        StringBuilder sb = new StringBuilder();

        try {
            for (Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); it.hasNext();) {
                NetworkInterface ni = (NetworkInterface)it.next();

                byte[] mac = ni.getHardwareAddress();
                // Interfaces that report no hardware address add nothing, so a machine where none
                // does yields an empty string.
                if (mac != null) {
                    sb.append("[");
                    for (byte b : mac) {
                        // %1$02X prints a byte as two upper-case hex digits, with a negative byte
                        // shown as its unsigned value. Bytes 0x00, 0x1A and (byte)0xFF give
                        // "001AFF", so that interface adds "[001AFF]".
                        sb.append(String.format("%1$02X", b));
                    }
                    sb.append("]");
                }
            }
        }
        catch (Exception e) {
        }

        // If enumeration fails partway, the catch keeps whatever was appended so far, and that
        // partial string is returned.
        return sb.toString();

    }

    /**
     * Candle board lines use the same first-field rule as coverage: "ABCD|x" is looked up as
     * "ABCD".
     */
    private void onCandleBoard(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            c = c.split("\\|")[0];
            ArrayList l = (ArrayList)candleBoardListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }


    /**
     * The " _d=" value is split on '|', and the seventh and eighth fields (indexes 6 and 7) are
     * each used as a key. With "a|b|c|d|e|f|K1|K2", K1's listeners and then K2's get the line. If
     * both fields are equal, that list is notified twice. With only seven fields, K1's listeners
     * are notified before index 7 throws into the catch.
     */
    private void onRank(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _d=");
            String[] str = c.split("\\|");
            ArrayList l = (ArrayList)rankListeners.get(str[6]);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);

                }
            }
            l = (ArrayList)rankListeners.get(str[7]);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);

                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Sector lines are keyed by the second '|' field (index 1) of the " _i=" value. "x|ABC|y"
     * reaches the listeners under "ABC"; a value with no '|' throws and is dropped.
     */
    private void onSector(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _i=");
            String[] str = c.split("\\|");
            ArrayList l = (ArrayList)sectorListeners.get(str[1]);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);

                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Same rule as onSector, but using orderRankListeners: the second '|' field of " _i=" is the
     * key.
     */
    private void onOrderRank(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _i=");
            String[] str = c.split("\\|");
            ArrayList l = (ArrayList)orderRankListeners.get(str[1]);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);

                }
            }

        }
        catch (Exception e) {
        }

    }
    /**
     * Risk index lines keyed by the whole " _c=" value, with no field splitting.
     */
    private void onRiskIndex(String data) {

        try {
            String c = PacketUtils.extractQuoted(data, " _c=");
            ArrayList l = (ArrayList)riskIndexListeners.get(c);
            if (l != null) {
                Iterator i = l.iterator();
                while (i.hasNext()) {
                    ((EventListener)i.next()).onMessage(data);
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Sends the trimmed line to the single listener field. When that field is null, the
     * NullPointerException is swallowed and the line is lost.
     */
    private void forwardToListener(String data) {

        try {
            listener.onMessage(data.trim());
        }
        catch (Exception e) {
        }

    }

    private void onPing(String data) {
        try {
            // Any ping line sets connected to true, even if the listener is null and so is never
            // told.
            connected = true;
            lastData = PacketUtils.extractQuoted(data, " _data=");
            if(listener!=null){
                 // The ping's _data value goes to onError before the connection-state callback, in
                 // that order, on every ping line.
                 listener.onError(lastData);

                 listener.onConnectionChanged(connected);
            }
        }
        catch(Exception e){
            // Failures here print a stack trace instead of passing silently like most handlers.
            e.printStackTrace();
        }
    }

    // Collects the parts of a multi-part message and handles the whole once the last part arrives.
    private void onMulti(String data) {

        try {
            String type = PacketUtils.extractQuoted(data, " _type=");
            String d = PacketUtils.extractQuoted(data, " _data=");

            // A begin part discards anything left from an earlier incomplete sequence. With begin
            // "ab", a middle part "cd" and end "ef", the text "abcdef" is passed to
            // PacketUtils.inflateHex, and the result is dispatched as if it had arrived as one
            // line.
            if (type.equals("begin")) {
                multiBuffer.delete(0, multiBuffer.length());
                multiBuffer.append(d);
            }
            else if (type.equals("end")) {
                multiBuffer.append(d);
                dispatch(PacketUtils.inflateHex(multiBuffer.toString()));
            }
            else {
                // Every type other than begin and end counts as a middle part. A line with no
                // _type makes type.equals throw, and that part is dropped in the catch.
                multiBuffer.append(d);
            }
        }
        catch (Exception e) {
        }

    }

    private void onPortfolio(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("portfolio");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
            // Clearing makes portfolio replies one-shot: each requestPortfolio call covers exactly
            // one reply.
            l.clear();
        }
        catch (Exception e) {
        }

    }

    /**
     * "orderlist" waiters persist across replies. A missing list drops the line silently.
     */
    private void onOrderList(String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("orderlist");
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ((EventListener)i.next()).onMessage(data.trim());
            }
        }
        catch (Exception e) {
        }

    }

    public void setListener(EventListener listener) {

        // Replaces the single listener outright. login, requestAll and the order methods also
        // overwrite it, so a later call to any of them takes over forwarded lines from this one.
        this.listener = listener;

    }

    /** A closed screen stops taking the connection's events, unless another already took them. */
    public void removeListener(Object listener) {

        // The comparison is by reference (==), so only the exact object currently installed is
        // cleared, not an equal one.
        if (this.listener == listener) this.listener = null;

    }
    
    /**
     * Sends one sum request per call. percent 5 produces "<sum _type='srvsc' _data='5' />"
     * followed by a newline.
     */
    public void subscribeServerSummary(EventListener listener, int percent) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("srvsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("srvsc", l);

            }

            // The listener joins the list before the request is queued, so it stays registered
            // even if enqueue fails. A second call adds the same listener again, and it then
            // receives each srvsc line twice.
            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("srvsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(percent);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    
    /**
     * Adds the caller to the one-shot "portfolio" list and queues "<req _type='portfolio'
     * _data='…' />" with data inserted as given. onPortfolio empties the list after the first
     * reply, so a repeat request needs a new call.
     */
    public void requestPortfolio(EventListener listener, String data) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("portfolio");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("portfolio", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("portfolio");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(data);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * Installs the caller as the single listener, because amend replies are forwarded to that
     * field. accNo is written as the _orderno attribute. Arguments "123", 500 and 10 give "<req
     * _type='order' _data='<amend  _source="A" _orderno="123" _price="500" _volume="10" />'  />"
     * plus a newline.
     */
    public void amendOrder(EventListener listener, String accNo, int price, int volume) {
        
        try {
            this.listener = listener;
            
            
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');

            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("order");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            
            messageBuffer.append('<');
            messageBuffer.append("amend");
            messageBuffer.append(' ');

            // The inner tag uses double quotes because the outer _data value is delimited by
            // single quotes.
            messageBuffer.append(" _source=");
            messageBuffer.append('"');
            messageBuffer.append("A");
            messageBuffer.append('"');
 
            messageBuffer.append(" _orderno=");
            messageBuffer.append('"');
            messageBuffer.append(accNo);
            messageBuffer.append('"');

            messageBuffer.append(" _price=");
            messageBuffer.append('"');
            messageBuffer.append(price);
            messageBuffer.append('"');
            
            messageBuffer.append(" _volume=");
            messageBuffer.append('"');
            messageBuffer.append(volume);
            messageBuffer.append('"');
            messageBuffer.append(' ');
            
            // This "/>" closes the inner amend tag; the single quote and second "/>" after it
            // close _data and the outer req tag.
            messageBuffer.append("/>");
                        
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            

            messageBuffer.append(' ');
            messageBuffer.append("/>");
            
            
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
            
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Registers the caller for a one-shot reply, then builds "<req _type='changepassword'
     * _data='p1|p2' />" with its newline. That whole text, newline included, is passed to
     * DesCipher.encrypt, and only the encrypt wrapper is queued, so the old and new values never
     * go out as plain text.
     */
    public void changePassword(EventListener listener, String oldPin, String newPin) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepassword");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("changepassword", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("changepassword");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(oldPin);
            messageBuffer.append('|');
            messageBuffer.append(newPin);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            // encryptBuffer is emptied first, just as messageBuffer is, so only this request's
            // cipher text is inside the wrapper.
            encryptBuffer.delete(0, encryptBuffer.length());
            encryptBuffer.append('<');
            encryptBuffer.append("encrypt");
            encryptBuffer.append(' ');

            encryptBuffer.append("_data");
            encryptBuffer.append('=');
            encryptBuffer.append('\'');
            encryptBuffer.append(DesCipher.encrypt(messageBuffer.toString()));
            encryptBuffer.append('\'');
            encryptBuffer.append(' ');

            encryptBuffer.append("/>");
            encryptBuffer.append('\n');

            sender.enqueue(encryptBuffer.toString());
        }
        catch (Exception e) {
        }
       
    }
    
    /**
     * Installs the caller as the single listener for the forwarded buy reply. The attribute
     * mapping is investorType to _board, marketType to _expiry, accNo to _acc, then stock, price
     * and volume. The inner buy tag sits inside _data of a req of type order, in the same layout
     * as amendOrder.
     */
    public void buyOrder(EventListener listener, String accNo, String investorType, String marketType, String stock, int price ,int volume) {
        
        try {
            this.listener = listener;
            
            
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');

            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("order");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            
            messageBuffer.append('<');
            messageBuffer.append("buy");
            messageBuffer.append(' ');

            messageBuffer.append(" _source=");
            messageBuffer.append('"');
            messageBuffer.append("A");
            messageBuffer.append('"');

            messageBuffer.append(" _board=");
            messageBuffer.append('"');
            messageBuffer.append(investorType);
            messageBuffer.append('"');

            messageBuffer.append(" _expiry=");
            messageBuffer.append('"');
            messageBuffer.append(marketType);
            messageBuffer.append('"');


            messageBuffer.append(" _acc=");
            messageBuffer.append('"');
            messageBuffer.append(accNo);
            messageBuffer.append('"');
 
            messageBuffer.append(" _stock=");
            messageBuffer.append('"');
            messageBuffer.append(stock);
            messageBuffer.append('"');

            messageBuffer.append(" _price=");
            messageBuffer.append('"');
            messageBuffer.append(price);
            messageBuffer.append('"');
            
            messageBuffer.append(" _volume=");
            messageBuffer.append('"');
            messageBuffer.append(volume);
            messageBuffer.append('"');
            messageBuffer.append(' ');
            
            // Closes the inner buy tag; the quote and second "/>" after it close the outer req.
            messageBuffer.append("/>");
                        
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            

            messageBuffer.append(' ');
            messageBuffer.append("/>");
            
            
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
            
        }
        catch (Exception e) {
        }

    }

    /**
     * A boolean is appended as its text, so high=true sends _data='true'. Each call adds the
     * listener again and sends a new request.
     */
    public void subscribeOhlc(EventListener listener, boolean high) {
        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ohlsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("ohlsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("ohlsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(high);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * The two values are joined with '|': gapUp true and gapPercent 3 give _data='true|3'.
     */
    public void subscribeGgud(EventListener listener, boolean gapUp, int gapPercent) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("ggudsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("ggudsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("ggudsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(gapUp);
            messageBuffer.append("|");
            messageBuffer.append(gapPercent);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    
     /**
      * Three values joined with '|': (true, 5, 10) give _data='true|5|10'.
      */
     public void subscribeBhlc(EventListener listener, boolean high, int term, int priceSize) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("bhlsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("bhlsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("bhlsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(high);
            messageBuffer.append("|");
            messageBuffer.append(term);
            messageBuffer.append("|");
            messageBuffer.append(priceSize);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
     /**
      * Two booleans joined with '|': (true, false) give _data='true|false'.
      */
     public void subscribeIchart(EventListener listener, boolean cloud, boolean putCloud) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("ichsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("ichsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("ichsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(cloud);
            messageBuffer.append("|");
            messageBuffer.append(putCloud);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * A null stock returns before anything is stored. Listeners are counted per stock: only the
     * first one triggers a registration, and unsubscribeOrderBook withdraws it when the last
     * leaves.
     */
    public void subscribeOrderBook(String stock, EventListener listener) {

        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)orderBookListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                orderBookListeners.put(stock, l);
            }

            l.add(listener);

            // A later listener for the same stock only joins the list. This relies on the server
            // keeping the first registration alive; after a reconnect, resubscribeAll restores it.
            if (l.size() == 1) {
                String suffix = "";
                // indexOf <= 0 adds the suffix both when there is no '.' and when the only '.' is
                // the first character. "ABCD" becomes "ABCD.RG", while "ABCD.NG" is sent as is.
                // The map key stays unsuffixed.
                if (stock.indexOf('.') <= 0) {
                    suffix = ".RG";
                }

                registerOrderBook(stock, suffix);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Both bounds are required; if either is null the call returns before registering. fr "A" and
     * to "B" give "<sum _type='sss' _data='A|B' />".
     */
    public void subscribeSss(String fr, String to, EventListener listener) {

        try {
            if (fr == null || to == null) {
                return;
            }

            ArrayList l = (ArrayList)summaryDataListeners.get("sss");
            if (l == null) {
                l = new ArrayList();

                summaryDataListeners.put("sss", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("sss");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(fr);
            messageBuffer.append("|");
            messageBuffer.append(to);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());


        }
        catch (Exception e) {
        }

    }
    /**
     * All three values are required. They are sent in the order broker, fr, to: ("K", "A", "B")
     * gives _data='K|A|B'.
     */
    public void subscribeBas(String broker, String fr, String to, EventListener listener) {

        try {
            if (fr == null || to == null || broker == null) {
                return;
            }

            ArrayList l = (ArrayList)summaryDataListeners.get("bas");
            if (l == null) {
                l = new ArrayList();

                summaryDataListeners.put("bas", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("bas");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(broker);
            messageBuffer.append("|");
            messageBuffer.append(fr);
            messageBuffer.append("|");
            messageBuffer.append(to);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());


        }
        catch (Exception e) {
        }

    }



    /**
     * The server registration is sent only when the list size reaches exactly 1. Adding the same
     * listener twice counts as two entries, and that listener then gets every line twice.
     */
    public void addRealtimeListener(EventListener listener) {

        try {
            realtimeListeners.add(listener);
            if (realtimeListeners.size() == 1) {
                registerRealtime();
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Adds the caller to the persistent "searchorder" list and queues orderKey as the _data value.
     * Earlier callers still in the list also get this reply.
     */
    public void requestSearchOrder(EventListener listener, String orderKey) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("searchorder");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("searchorder", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("searchorder");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(orderKey);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * Same flow as changePassword, with type changepin: the oldPin|newPin request, newline
     * included, is encrypted and only the wrapper is queued. The reply is one-shot.
     */
    public void changePin(EventListener listener, String oldPin, String newPin) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepin");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("changepin", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("changepin");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(oldPin);
            messageBuffer.append('|');
            messageBuffer.append(newPin);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            encryptBuffer.delete(0, encryptBuffer.length());
            encryptBuffer.append('<');
            encryptBuffer.append("encrypt");
            encryptBuffer.append(' ');

            encryptBuffer.append("_data");
            encryptBuffer.append('=');
            encryptBuffer.append('\'');
            encryptBuffer.append(DesCipher.encrypt(messageBuffer.toString()));
            encryptBuffer.append('\'');
            encryptBuffer.append(' ');

            encryptBuffer.append("/>");
            encryptBuffer.append('\n');

            sender.enqueue(encryptBuffer.toString());
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Mirror of buyOrder with the inner tag sell. It also replaces the single listener, so the
     * sell reply goes to this caller.
     */
    public void sellOrder(EventListener listener, String accNo, String investorType, String marketType, String stock, int price ,int volume) {
        
        try {
            this.listener = listener;
           
            
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');

            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("order");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            
            messageBuffer.append('<');
            messageBuffer.append("sell");
            messageBuffer.append(' ');

            messageBuffer.append(" _source=");
            messageBuffer.append('"');
            messageBuffer.append("A");
            messageBuffer.append('"');

            messageBuffer.append(" _board=");
            messageBuffer.append('"');
            messageBuffer.append(investorType);
            messageBuffer.append('"');

            messageBuffer.append(" _expiry=");
            messageBuffer.append('"');
            messageBuffer.append(marketType);
            messageBuffer.append('"');


            messageBuffer.append(" _acc=");
            messageBuffer.append('"');
            messageBuffer.append(accNo);
            messageBuffer.append('"');
 
            messageBuffer.append(" _stock=");
            messageBuffer.append('"');
            messageBuffer.append(stock);
            messageBuffer.append('"');

            messageBuffer.append(" _price=");
            messageBuffer.append('"');
            messageBuffer.append(price);
            messageBuffer.append('"');
            
            messageBuffer.append(" _volume=");
            messageBuffer.append('"');
            messageBuffer.append(volume);
            messageBuffer.append('"');
            messageBuffer.append(' ');
            
            // Closes the inner sell tag; the outer req tag is closed after the quote below.
            messageBuffer.append("/>");
                        
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            

            messageBuffer.append(' ');
            messageBuffer.append("/>");
            
            
            messageBuffer.append('\n');
  
            sender.enqueue(messageBuffer.toString());
            
        }
        catch (Exception e) {
        }

    }

 

    /**
     * Two values joined with '|': (true, 15) give _data='true|15'.
     */
    public void subscribePabsc(EventListener listener, boolean topmost, int frequency) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("pabsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("pabsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("pabsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(topmost);
            messageBuffer.append("|");
            messageBuffer.append(frequency);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * Three values joined with '|': (true, 5, 20) give _data='true|5|20'.
     */
    public void subscribeGdcsc(EventListener listener, boolean golden, int shortMa, int longMa) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("gdcsc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("gdcsc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("gdcsc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(golden);
            messageBuffer.append("|");
            messageBuffer.append(shortMa);
            messageBuffer.append("|");
            messageBuffer.append(longMa);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    


    /**
     * ArrayList.remove drops only the first matching entry. A listener added twice must be removed
     * twice before the unreg line goes out. An unknown stock or listener changes nothing.
     */
    public void unsubscribeOrderBook(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)orderBookListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                // The unreg line is sent only when no listeners remain. It uses the same suffix
                // rule as subscribeOrderBook, so it names the same server key that was registered.
                if (l.size() == 0) {
                    String suffix = "";
                    if (stock.indexOf('.') <= 0) {
                        suffix = ".RG";
                    }

                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("ob");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append(suffix);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Both bounds are required. fr "A" and to "B" give "<sum _type='fas' _data='A|B' />".
     */
    public void subscribeFas(String fr, String to, EventListener listener) {

        try {
            if (fr == null || to == null) {
                return;
            }

            ArrayList l = (ArrayList)summaryDataListeners.get("fas");
            if (l == null) {
                l = new ArrayList();

                summaryDataListeners.put("fas", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("fas");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(fr);
            messageBuffer.append("|");
            messageBuffer.append(to);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());


        }
        catch (Exception e) {
        }

    }

    /**
     * Opens the first reachable host and starts a full session, returning false if none opened. It
     * must run before login or any subscription, because sender is created only here.
     */
    public boolean connect() {

        return connectSocket(true);

    }
    
    public String getAccount() {

        // Null until a login has queued its message; reconnect reads the same field.
        return account;

    }

    /**
     * The unreg line goes out whenever the list is empty after the removal. Removing a listener
     * that is not present, from an already empty list, sends it again.
     */
    public void removeRealtimeListener(EventListener listener) {

        try {
            realtimeListeners.remove(listener);
            if (realtimeListeners.size() == 0) {
                sender.enqueue("<unreg _type='rt' />\n");
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Adds the caller to the persistent "tradelist" list and queues tradeKey. lastTradeListQuery
     * is recorded only after enqueue succeeds, so a call made before connect() leaves it
     * unchanged.
     */
    public void requestTradeList(EventListener listener, String tradeKey) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("tradelist");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("tradelist", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("tradelist");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(tradeKey);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

            lastTradeListQuery = tradeKey;

        }
        catch (Exception e) {
        }

    }

    /**
     * Installs the caller as the single listener, because login replies are forwarded to that
     * field. The plain text puts account, secret and the network interface string in one
     * '|'-separated _data value, adds a millisecond _time, and is passed through
     * DesCipher.encrypt; only the encrypt wrapper is queued. Local buffers are used, so the shared
     * messageBuffer is untouched.
     */
    public void login(EventListener listener, String account, String secret) {

        try {
            this.listener = listener;

            StringBuffer message = new StringBuffer();
            StringBuffer encryptMessage = new StringBuffer();

            message.append('<');
            message.append("req");
            message.append(' ');
            message.append("_type");
            message.append('=');
            message.append('\'');
            message.append("login");
            message.append('\'');
            message.append(' ');
            message.append("_data");
            message.append('=');
            message.append('\'');
            message.append(account);
            message.append('|');
            message.append(secret);

            message.append('|');
            // Hardware addresses are appended in getMacAddress's "[HEX][HEX]" form. When none are
            // found this part is empty, leaving a trailing '|'.
            message.append(this.getMacAddress());

            message.append('\'');
            message.append(' ');
            message.append("_time");
            message.append('=');
            message.append('\'');
            // The current time in milliseconds since the epoch, taken when the message is built.
            message.append(Calendar.getInstance().getTimeInMillis());
            message.append('\'');
            message.append(' ');
            message.append("/>");

            encryptMessage.append('<');
            encryptMessage.append("encrypt");
            encryptMessage.append(' ');

            encryptMessage.append("_data");
            encryptMessage.append('=');
            encryptMessage.append('\'');
            encryptMessage.append(DesCipher.encrypt(message.toString()));
            encryptMessage.append('\'');
            encryptMessage.append(' ');

            encryptMessage.append("/>");
            encryptMessage.append('\n');
            
            // The writer's queue is cleared before the login is queued. Anything still queued from
            // before the login is therefore discarded.
            sender.clearQueue();
            sender.enqueue(encryptMessage.toString());

            // kept for the automatic login after a reconnect
            this.account = account;
            // Stored only after enqueue returns. If sender is still null, the throw skips both
            // assignments and reconnect has nothing to log in with.
            this.secret = secret;
        }
        catch (Exception e) {
        }

    }

    /**
     * Two values joined with '|': (false, 20) give _data='false|20'.
     */
    public void subscribeDissc(EventListener listener, boolean high, int term) {
         try {
            ArrayList l = (ArrayList)chartDataListeners.get("dissc");
            if (l == null) {
                l = new ArrayList();

                chartDataListeners.put("dissc", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("dissc");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(high);
            messageBuffer.append("|");
            messageBuffer.append(term);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    
    /**
     * Same per-stock counting as subscribeOrderBook, using the compact map and the obc
     * registration.
     */
    public void subscribeOrderBookCompact(String stock, EventListener listener) {

        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)orderBookCompactListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                orderBookCompactListeners.put(stock, l);
            }

            l.add(listener);

            if (l.size() == 1) {
                String suffix = "";
                if (stock.indexOf('.') <= 0) {
                    suffix = ".RG";
                }

                registerOrderBookCompact(stock, suffix);
            }
        }
        catch (Exception e) {
        }

    }

    public void onReady() {



    }

    /**
     * Installs the caller as the single listener and queues "<req _type='all' />". Its replies
     * come back on forwarded tags such as stock, broker, sector or indices.
     */
    public void requestAll(EventListener listener) {

        try {
            this.listener = listener;

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("all");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Adds the caller to the one-shot "logintrading" list. The plain request holds tradePin and a
     * millisecond _time and carries no newline of its own; only the newline-terminated encrypt
     * wrapper is queued.
     */
    public void loginTrading(EventListener listener, String tradePin) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("logintrading");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("logintrading", l);

            }

            l.add(listener);

            StringBuffer message = new StringBuffer();
            StringBuffer encryptMessage = new StringBuffer();

            message.append('<');
            message.append("req");
            message.append(' ');
            message.append("_type");
            message.append('=');
            message.append('\'');
            message.append("logintrading");
            message.append('\'');
            message.append(' ');
            message.append("_data");
            message.append('=');
            message.append('\'');
            message.append(tradePin);
            message.append('\'');
            message.append(' ');
            message.append("_time");
            message.append('=');
            message.append('\'');
            message.append(Calendar.getInstance().getTimeInMillis());
            message.append('\'');
            message.append(' ');
            message.append("/>");

            encryptMessage.append('<');
            encryptMessage.append("encrypt");
            encryptMessage.append(' ');

            encryptMessage.append("_data");
            encryptMessage.append('=');
            encryptMessage.append('\'');
            encryptMessage.append(DesCipher.encrypt(message.toString()));
            encryptMessage.append('\'');
            encryptMessage.append(' ');

            encryptMessage.append("/>");
            encryptMessage.append('\n');

            sender.enqueue(encryptMessage.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Withdraws the obc registration once the last compact listener for the stock is gone, using
     * the same suffix rule as the subscribe call.
     */
    public void unsubscribeOrderBookCompact(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)orderBookCompactListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                if (l.size() == 0) {
                    String suffix = "";
                    if (stock.indexOf('.') <= 0) {
                        suffix = ".RG";
                    }

                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("obc");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append(suffix);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Takes a caller out of the one-shot portfolio list before its reply arrives. Nothing is sent
     * to the server.
     */
    public void removePortfolioListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("portfolio");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    /**
     * Adds the caller to the persistent "loadchart" list and queues key as _data.
     */
    public void requestLoadChart(EventListener listener, String key) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("loadchart");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("loadchart", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("loadchart");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(key);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    /**
     * Same per-stock counting as subscribeOrderBook, for the tb feed: the first listener registers
     * and later ones only join the list.
     */
    public void subscribeTradeBook(String stock, EventListener listener) {
        
        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)tradeBookListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                tradeBookListeners.put(stock, l);
            }

            l.add(listener);
            
            if (l.size() == 1) {
                String suffix = "";
                if (stock.indexOf('.') <= 0) {
                    suffix = ".RG";
                }

                registerTradeBook(stock, suffix);
            }
        }
        catch (Exception e) {
        }
        
    }

    public boolean isConnected() {

        // Reports the last state written by connect, ping, disconnect or shutdown, not a live
        // check of the socket.
        return connected;

    }
    
    public void removeOrderListListener(EventListener listener) {

        try {
            // The listener is removed from the "searchorder" list, the list that
            // requestSearchOrder fills.
            ArrayList l = (ArrayList)responseListeners.get("searchorder");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Installs the caller as the single listener for the forwarded withdraw reply. accNo is
     * written as _orderno: "123" gives an inner "<withdraw  _source="A" _orderno="123" />" inside
     * a req of type order.
     */
    public void withdrawOrder(EventListener listener, String accNo) {
        
        try {
            this.listener = listener;
            
            
            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');

            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("order");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            
            messageBuffer.append('<');
            messageBuffer.append("withdraw");
            messageBuffer.append(' ');

            messageBuffer.append(" _source=");
            messageBuffer.append('"');
            messageBuffer.append("A");
            messageBuffer.append('"');
 
            messageBuffer.append(" _orderno=");
            messageBuffer.append('"');
            messageBuffer.append(accNo);
            messageBuffer.append('"');

            messageBuffer.append(' ');
            
            messageBuffer.append("/>");
                        
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            

            messageBuffer.append(' ');
            messageBuffer.append("/>");
            
            
            messageBuffer.append('\n');

            sender.enqueue(messageBuffer.toString());
            
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Sends the tb unreg only when the last listener for the stock is removed.
     */
    public void unsubscribeTradeBook(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)tradeBookListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                if (l.size() == 0) {
                    String suffix = "";
                    if (stock.indexOf('.') <= 0) {
                        suffix = ".RG";
                    }

                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("tb");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append(suffix);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Removes the caller from the persistent tradelist replies; nothing is sent to the server.
     */
    public void removeTradeListListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("tradelist");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Unlike the order book and trade book methods, this sends a qt registration on every call,
     * not only for the first listener. The same suffix rule applies.
     */
    public void subscribeQuote(String stock, EventListener listener) {

        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)quoteListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                quoteListeners.put(stock, l);
            }

            l.add(listener);

            String suffix = "";
            if (stock.indexOf('.') <= 0) {
                suffix = ".RG";
            }

            registerQuote(stock, suffix);
        }
        catch (Exception e) {
        }

    }
    /**
     * Adds the caller to the one-shot "logouttrading" list. The plain request holds only a
     * millisecond _time and no newline, and it is encrypted into the wrapper like the other
     * account requests.
     */
    public void logoutTrading(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("logouttrading");
            if (l == null) {
                l = new ArrayList();

                responseListeners.put("logouttrading", l);

            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("req");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("logouttrading");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_time");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(Calendar.getInstance().getTimeInMillis());
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");

            encryptBuffer.delete(0, encryptBuffer.length());
            encryptBuffer.append('<');
            encryptBuffer.append("encrypt");
            encryptBuffer.append(' ');

            encryptBuffer.append("_data");
            encryptBuffer.append('=');
            encryptBuffer.append('\'');
            encryptBuffer.append(DesCipher.encrypt(messageBuffer.toString()));
            encryptBuffer.append('\'');
            encryptBuffer.append(' ');

            encryptBuffer.append("/>");
            encryptBuffer.append('\n');

            sender.enqueue(encryptBuffer.toString());
        }
        catch (Exception e) {
        }

    }

    /**
     * Sends the qt unreg once the list is empty. That happens once, even if subscribeQuote sent
     * several registrations for this stock.
     */
    public void unsubscribeQuote(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)quoteListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                if (l.size() == 0) {
                    String suffix = "";
                    if (stock.indexOf('.') <= 0) {
                        suffix = ".RG";
                    }

                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("qt");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append(suffix);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Removes a caller waiting for a changepassword reply; the request itself is not withdrawn.
     */
    public void removeChangePasswordListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepassword");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Registers on every call, with no null check and no suffix; the key is sent exactly as given.
     */
    public void subscribeInfo(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)infoListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                infoListeners.put(stock, l);
            }

            l.add(listener);

            registerInfo(stock);
        }
        catch (Exception e) {
        }

    }

    /**
     * Removes a caller waiting for a changepin reply; nothing is sent to the server.
     */
    public void removeChangePinListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("changepin");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Sends the in unreg once the last listener for the key is removed.
     */
    public void unsubscribeInfo(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)infoListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                if (l.size() == 0) {
                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("in");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Stops a caller receiving further loadchart replies; nothing is sent to the server.
     */
    public void removeLoadChartListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)responseListeners.get("loadchart");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Like subscribeInfo, this sends a bs registration on every call and does not check stock for
     * null.
     */
    public void subscribeBrokerSummary(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)brokerSummaryListeners.get(stock);
            if (l == null) {
                l = new ArrayList();

                brokerSummaryListeners.put(stock, l);
            }

            l.add(listener);

            registerBrokerSummary(stock);
        }
        catch (Exception e) {
        }

    }

    /**
     * Local removal only: no unregister line is sent, so srs lines keep arriving for any remaining
     * listeners.
     */
    public void removeSrsListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("srs");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Sends the bs unreg once the last listener for the stock is gone.
     */
    public void unsubscribeBrokerSummary(String stock, EventListener listener) {

        try {
            ArrayList l = (ArrayList)brokerSummaryListeners.get(stock);
            if (l != null) {
                l.remove(listener);

                if (l.size() == 0) {
                    messageBuffer.delete(0, messageBuffer.length());
                    messageBuffer.append('<');
                    messageBuffer.append("unreg");
                    messageBuffer.append(' ');
                    messageBuffer.append("_type");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append("bs");
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("_stock");
                    messageBuffer.append('=');
                    messageBuffer.append('\'');
                    messageBuffer.append(stock);
                    messageBuffer.append('\'');
                    messageBuffer.append(' ');
                    messageBuffer.append("/>");
                    messageBuffer.append('\n');

                    sender.enqueue(messageBuffer.toString());
                }
            }
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Local removal from the sss list; the server is not told.
     */
    public void removeSssListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("sss");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * A null stock returns before registering. The stock goes straight into _data: "ABCD" gives
     * "<sum _type='srs' _data='ABCD' />".
     */
    public void subscribeSrs(String stock, EventListener listener) {

        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)summaryDataListeners.get("srs");
            if (l == null) {
                l = new ArrayList();

                summaryDataListeners.put("srs", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("srs");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }
    
    /**
     * Local removal from the bas list; the server is not told.
     */
    public void removeBasListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("bas");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Same layout as subscribeSrs, with type hps and the stock as _data.
     */
    public void subscribeHps(String stock, EventListener listener) {

        try {
            if (stock == null) {
                return;
            }

            ArrayList l = (ArrayList)summaryDataListeners.get("hps");
            if (l == null) {
                l = new ArrayList();

                summaryDataListeners.put("hps", l);
            }

            l.add(listener);

            messageBuffer.delete(0, messageBuffer.length());
            messageBuffer.append('<');
            messageBuffer.append("sum");
            messageBuffer.append(' ');
            messageBuffer.append("_type");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append("hps");
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("_data");
            messageBuffer.append('=');
            messageBuffer.append('\'');
            messageBuffer.append(stock);
            messageBuffer.append('\'');
            messageBuffer.append(' ');
            messageBuffer.append("/>");
            messageBuffer.append('\n');


            sender.enqueue(messageBuffer.toString());

        }
        catch (Exception e) {
        }

    }

    /**
     * Local removal from the fas list.
     */
    public void removeFasListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("fas");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Local removal from the hps list.
     */
    public void removeHpsListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)summaryDataListeners.get("hps");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Local removal from the bhlsc list; chart scan requests are never withdrawn on the server by
     * this class.
     */
    public void removeBhlscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("bhlsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    /**
     * Local removal from the gdcsc list.
     */
    public void removeGdcscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("gdcsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    
    // Reads newline-terminated messages; on failure retries the connection up to 30 times, 30 seconds apart.
    @Override
    public void run() {

        StringBuilder sb = new StringBuilder();

        // Counts consecutive failures and goes back to 0 after every complete line. Failures 1 to
        // 29 each lead to a 30-second pause and a reconnect attempt; on the 30th in a row,
        // ++disconnect reaches 30, the loop ends and shutdown runs.
        int disconnect = 0;

        while (!stopped) {
            try {
                // The builder is emptied at the start of every line, so a partial line left by a
                // failed read is thrown away.
                sb.delete(0, sb.length());
                while (true) {
                    // read() returns one character code or -1. The reader field is read again on
                    // each call, so a stream swapped in by reconnect is picked up without
                    // restarting this thread.
                    int b = reader.read();
                    // 10 is the newline code. The newline itself is not kept, and each complete
                    // line is dispatched on this thread before the next is read.
                    if (b == 10) {
                        dispatch(sb.toString());
                        disconnect = 0;
                        break;
                    }
                    else if (b == -1) {
                        // End of stream is turned into an exception, so it follows the same retry
                        // path as a timeout or socket error.
                        throw new Exception("Reconnect Please (-1). [" + sb.toString() + "]");
                    }
                    else {
                        sb.append((char)b);
                    }

                }
            }
            catch (Exception e) {
                // If stopped was set during the read, no retry is made and the loop ends straight
                // away.
                if (!stopped && ++disconnect < 30) {
                    markDisconnected();
                    try {
                        // Waits 30 000 ms before reconnecting. An interrupt only cuts the wait
                        // short.
                        Thread.sleep(30 * 1000);
                    }
                    catch (Exception e2) {
                    }

                    // This reconnects without starting a new thread. If the attempt fails, reader
                    // still points at the old stream, the next read fails quickly, and the counter
                    // rises toward 30.
                    restartConnection();
                }
                else {
                    break;
                }
            }
        }

        // Runs once the loop ends, whether because stopped was set or because 30 failures were
        // reached.
        shutdown();
    }

     /**
      * Local removal from the srvsc list.
      */
     public void removeSrvscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("srvsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
     /**
      * Local removal from the ggudsc list.
      */
     public void removeGgudListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ggudsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    /**
     * Local removal from the pabsc list.
     */
    public void removePabscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("pabsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    /**
     * Local removal from the dissc list.
     */
    public void removeDisscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("dissc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    /**
     * Local removal from the ohlsc list.
     */
    public void removeOhlscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ohlsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    
    /**
     * Local removal from the ichsc list. As with the other chart removals, the first matching
     * entry is dropped and the server is not told.
     */
    public void removeIchscListener(EventListener listener) {

        try {
            ArrayList l = (ArrayList)chartDataListeners.get("ichsc");
            if (l != null) {
                l.remove(listener);
            }
        }
        catch (Exception e) {
        }

    }
    
}
