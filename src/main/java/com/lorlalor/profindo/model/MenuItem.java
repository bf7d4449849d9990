/*
 * Builds the app's two-level navigation menu as lists of MenuItem entries, each holding an icon
 * resource, a title and an optional list of child entries. buildMainMenu assembles the top-level
 * groups by calling each sub-builder. Both buildMainMenu and buildAccountMenu query
 * MarketData.getInstance().isReady(), so the orders group and the portfolio and trading login and
 * logout entries depend on that state. Fresh lists are created on every call and nothing is
 * cached, so a menu reflects the ready state only as it was when it was built; a caller must
 * rebuild after the state changes.
 */
package com.lorlalor.profindo.model;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;

import java.util.ArrayList;
import java.util.List;

public class MenuItem extends BaseModel {

    private int icon;
    private String title;
    /**
     * children is a raw List that stays null for entries made with the two-argument constructor;
     * the builders here fill it only with MenuItem objects.
     */
    private List children;
    private boolean enabled = true;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public MenuItem(int icon, String title, List children) {
        this.icon = icon;
        this.title = title;
        this.children = children;
    }

    /**
     * Returns eight groups when MarketData is ready and seven otherwise, in the order added here.
     */
    public static List buildMainMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_info, "MARKET INFO", buildMarketInfoMenu()));
        list.add(new MenuItem(R.drawable.ic_summary, "SUMMARY", buildSummaryMenu()));
        list.add(new MenuItem(R.drawable.ic_scanner, "SCANNER", buildScannerMenu()));
        list.add(new MenuItem(R.drawable.ic_market_info, "CHART", buildChartMenu()));
        list.add(new MenuItem(R.drawable.ic_account, "ACCOUNT", buildAccountMenu()));
        // ORDERS goes between ACCOUNT and ABOUT only while isReady() returns true at the moment of
        // this call.
        if(MarketData.getInstance().isReady()) {
            list.add(new MenuItem(R.drawable.ic_orders, "ORDERS", buildOrdersMenu()));
        }
        list.add(new MenuItem(R.drawable.ic_about, "ABOUT", buildAboutMenu()));
        // LOGOUT uses the two-argument constructor, so its getChildren returns null; code that
        // expands groups has to handle that null.
        list.add(new MenuItem(R.drawable.ic_account, "LOGOUT"));
        return list;
    }

    /**
     * Every child entry in these sub-builders uses R.drawable.ic_launcher as its icon and has no
     * children of its own.
     */
    public static List buildMarketInfoMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Live Trade"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Complete Book"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Personal Quote"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Indices"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Broker Quote"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Derivatif Book"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Stock Watch"));
        return list;
    }

    public static List buildSummaryMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Stock Summary"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Stock Ranking"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Broker Ranking"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Broker Activity"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Foreign Activity"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Historical Price"));
        return list;
    }

    public static List buildScannerMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Breaking High & Low Price"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Golden & Death Cross"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Sharply Rise by Volume"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Gap Going Up & Down"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Price Above & Below"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Disparity"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Open at High & Low"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Ichimoku"));
        return list;
    }

    public static List buildChartMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Charts"));
        list.add(new MenuItem(R.drawable.ic_launcher, "JCI Charts"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Company Profile"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Research"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Forex"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Index & Commodity"));
        return list;
    }

    public static List buildOrdersMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Buy"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Sell"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Orders"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Trades"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Order Tracking"));
        return list;
    }

    /**
     * isReady() is queried at each check. When it is true the list is Portfolio, Logout Trading,
     * Change Password and Change Pin; when it is false the list is Login Trading, Change Password
     * and Change Pin.
     */
    public static List buildAccountMenu() {
        List list = new ArrayList();
        if(MarketData.getInstance().isReady()) {
            list.add(new MenuItem(R.drawable.ic_launcher, "Portfolio"));
        }
        if(!MarketData.getInstance().isReady()) {
            list.add(new MenuItem(R.drawable.ic_launcher, "Login Trading"));
        }
        if(MarketData.getInstance().isReady()) {
            list.add(new MenuItem(R.drawable.ic_launcher, "Logout Trading"));
        }
        list.add(new MenuItem(R.drawable.ic_launcher, "Change Password"));
        list.add(new MenuItem(R.drawable.ic_launcher, "Change Pin"));
        return list;
    }

    public static List buildAboutMenu() {
        List list = new ArrayList();
        list.add(new MenuItem(R.drawable.ic_launcher, "Contact Us"));
        return list;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list object stored at construction rather than a new list, so changes made
     * through it alter this entry; it is null for leaf entries.
     */
    public List getChildren() {
        return children;
    }
}
