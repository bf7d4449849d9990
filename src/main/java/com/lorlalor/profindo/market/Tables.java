/*
 * Holds constant lookup data for the market screens: column titles with width sets for many grids,
 * board, index and currency codes, index symbols with display names, icon files and menu labels,
 * and order status and side codes. Related arrays are laid out in parallel, entry for entry, so
 * one index picks matching items from each, and many width sets add up to 100. Fields are public
 * static final, but the arrays stay writable, so a write by any caller changes the data for every
 * other reader.
 */
package com.lorlalor.profindo.market;

public class Tables {

    // menu entries
    public static final String[][] menuEntries = {
            {"910", "Broker Activity"},
            {"911", "Stock Summary"},
            {"912", "Stock Ranking"},
            {"914", "Personal Quote"},
            {"915", "Custom Running Trade"},
            {"919", "Stock Ranking"},
            {"920", "Stock Ranking"},
            {"921", "Stock Ranking"},
            {"922", "Stock Ranking"},
            {"925", "Foreign Activity"},
            {"933", "Stock Trade Detail"},
            {"936", "Stock Ranking"},
            {"937", "Stock Ranking"},
            {"938", "Stock Ranking"},
            {"942", "Broker Running"},
            {"943", "Broker Ranking"},
            {"944", "Broker Ranking"},
            {"945", "Broker Ranking"},
            {"946", "All Broker"},
            {"946", "All Broker"},
            {"952", "Real Time Chart"},
            {"952", "Real Time Chart"},
            {"962", "IDX Indices"},
            {"992", "Stock Info"}
    };

    // board codes
    public static final String[] boardCodes = {"RG", "TN", "NG", "TS"};
    /**
     * Four names in the same order as boardCodes, so index 2 gives NG and Negotiated Board.
     */
    public static final String[] boardNames = {"Regular Board", "Cash Market", "Negotiated Board", "Crossing Board"};

    // table A
    public static final float[] boardWidths = {15F, 18F, 12.5F, 10.5F, 10.5F, 11.5F, 4F, 7F, 7F, 4F};
    /**
     * Ten titles for the ten boardWidths, whose values add to 100
     * (15+18+12.5+10.5+10.5+11.5+4+7+7+4); the last four titles are empty strings.
     */
    public static final String[] boardHeaders = {"Time", "Code", "Price", "Chg", "(%)", "Vol", "", "", "", ""};
    /**
     * Has length zero, like the other noColumns arrays here, so a loop over it runs no times.
     */
    public static final int[] noColumnsA = {};

    // table B
    public static final float[] marketWidths = {15F, 17F, 12.5F, 10.5F, 10.5F, 11.5F, 4F, 7.5F, 7.5F, 4F};
    /**
     * Same ten-column layout as table A but with titles in the last four slots; marketWidths also
     * sums to 100, taking 1 from Code and giving 0.5 each to B and S.
     */
    public static final String[] marketHeaders = {"Time", "Code", "Price", "Chg", "(%)", "Vol", "BT", "B", "S", "ST"};
    public static final int[] noColumnsB = {};

    // table C
    public static final float[] bidOfferWidths = {17.5F, 32.5F, 17.5F, 32.5F};
    /**
     * Integer literals widen to float; the four shares add to 100 and mirror left to right, as do
     * bidOfferWidths (17.5+32.5+17.5+32.5).
     */
    public static final float[] bidOfferShares = {27, 23, 23, 27};
    public static final String[] bidOfferHeaders = {"BVol", "Bid", "Offer", "OVol"};

    // table D
    public static final String[] priceFreqHeaders = {"Price", "Freq", "Vol"};
    /**
     * Three widths, one per priceFreqHeaders title, summing to 100 (25+30+45).
     */
    public static final float[] priceFreqWidths = {25F, 30F, 45F};

    // table E
    public static final float[] queueWidths = {5F, 25F, 20F, 20F, 25F, 5F};
    /**
     * Six widths for six titles, symmetric around the middle and summing to 100.
     */
    public static final String[] queueHeaders = {"Queue", "BVol", "Bid", "Offer", "OVol", "Queue"};

    // table F
    public static final String[] priceFreqValHeaders = {"Price", "Freq", "Vol", "Val"};
    /**
     * Repeats table D's three widths and adds 50 for Val, so this set sums to 150 rather than 100.
     */
    public static final float[] priceFreqValWidths = {25F, 30F, 45F, 50F};

    // table G
    public static final String[] tradeHeaders = {"Time", "Price", "Chg", "(%)", "Vol", "Buy", "Sell"};
    /**
     * Seven widths for the seven tradeHeaders titles, totalling 460.
     */
    public static final float[] tradeWidths = {75F, 75F, 60F, 50F, 100F, 50F, 50F};
    public static final int[] noColumnsC = {};

    // table H
    public static final String[] orderHeaders = {"Time", "Order#", "Price", "Volume", "D/F"};
    public static final int[] noColumnsD = {};

    // table I
    public static final String[] brokerHeaders = {"Volume", "Buyer", "Seller", "Volume"};
    public static final int[] noColumnsE = {};

    // stock headers
    public static final float[] stockWidths = {65F, 125F, 60F, 50F, 50F, 60F, 60F, 60F, 60F, 75F,
            65F, 65F, 75F, 75F, 100F, 100F, 75F, 65F, 50F, 50F, 100F, 100F, 100F, 100F, 100F, 100F,
            100F, 100F, 100F, 50F, 50F, 100F, 100F, 100F, 100F, 100F, 100F, 100F, 100F, 100F, 200F};

    // screener headers
    public static final String[] screenerHeaders = {"Code", "Name", "Last", "Chg", "(%)", "Open", "High", "Low", "Prev", "Bid Vol", "Bid",
            "Offer", "Offer Vol", "Freq", "Volume", "Value (K)", "Last Done", "Time", "B%", "FB%", "Buy Hit Freq", "Buy Hit Vol",
            "Buy Hit Val (K)", "FBuy Hit Freq", "FBuy Hit Vol", "FBuy Hit Val (K)", "FBuy Freq", "Buy Vol", "Buy Val (K)", "S%", "FS%",
            "Sell Hit Freq", "Sell Hit Vol", "Sell Hit Val (K)", "FSell Hit Freq", "FSell Hit Vol", "FSell Hit Val (K)", "FSell Freq", "FSell Vol",
            "FSell Val (K)", "Market Cap (M)"};

    /**
     * Holds 17 widths: 65 and 125, then 60, then 75 for each of the other 14; rangeHeaders below
     * also has 17 titles, while screenerHeaders above and stockWidths each hold 41 entries.
     */
    public static final float[] screenerWidths = {65F, 125F, 60F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F, 75F};

    /**
     * Code, Name and Last, then a low and a high for each of seven spans from day to all time, 17
     * titles in all.
     */
    public static final String[] rangeHeaders = {"Code", "Name", "Last", "Day Low", "Day High", "Week Low", "Week High", "Month Low", "Month High",
            "3 Month Low", "3 Month High", "Year Low", "Year High", "YTD Low", "YTD High", "All Time Low", "AllTime High"};

    public static final String[] stockDetailHeaders = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev", "Freq", "Volume", "Value",
            "Up", "Down", "Unchg", "Untrade", "Suspend", "Total", "B%", "FB%", "FBuy Freq", "FBuy Vol", "FBuy Val",
            "FSell Freq", "FSell Vol", "FSell Val", "FTotal Freq", "FTotal Vol", "FTotal Val", "FNet Vol", "FNet Val",
            "RG Freq", "RG Volume", "RG Value", "TN Freq", "TN Volume", "TN Value", "NG Freq", "NG Volume", "NG Value"};
    /**
     * 39 widths, one per stockDetailHeaders title in order; each freq, volume, value triple gets
     * 100/100/150, or 75/100/150 for the RG, TN and NG triples, so FBuy Val at index 21 is 150
     * wide.
     */
    public static final float[] stockDetailWidths = {100F, 100F, 100F, 50F, 100F, 100F, 100F, 100F, 100F, 150F, 150F,
            50F, 50F, 50F, 50F, 50F, 50F, 50F, 50F, 100F, 100F, 150F, 100F, 100F, 150F, 100F, 100F, 150F, 100F, 150F,
            75F, 100F, 150F, 75F, 100F, 150F, 75F, 100F, 150F};

    /**
     * Each of the four index code lists holds eight two-character codes, and codes recur across
     * lists: BX is in all four and XX in the first three.
     */
    public static final String[] indexCodesA = {"I-", "IK", "IL", "XX", "IB", "B1", "B2", "BX"};
    public static final String[] indexCodesB = {"L-", "IL", "LK", "XX", "B1", "BX", "LB", "B3"};
    public static final String[] indexCodesC = {"K-", "IK", "LK", "XX", "B2", "BX", "B3", "KB"};
    public static final String[] indexCodesD = {"IB", "B1", "B2", "BX", "LB", "B3", "KB", "B-"};

    /**
     * Seven widths for the seven tradeLogHeaders titles, totalling 370.
     */
    public static final float[] tradeLogWidths = {30F, 65F, 110F, 50F, 40F, 60F, 15F};
    public static final String[] tradeLogHeaders = {"No", "Time", "Order #", "Vol", "M", "Q", "D/F"};

    // currency pairs
    public static final String[] currencyPairs = {"AUD-IDR", "AUD-USD", "EUR-IDR", "EUR-USD", "GBP-IDR", "GBP-USD", "HKD-IDR", "JPY-IDR", "KRW-IDR", "NZD-IDR", "NZD-USD", "SAR-IDR", "SGD-IDR", "THB-IDR", "USD-CAD", "USD-CNY", "USD-HKD", "USD-IDR", "USD-JPY", "USD-KRW", "USD-PHP", "USD-SGD", "USD-THB", "USD-TWD"};

    // indices
    public static final String[] indexHeaders = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev"};
    public static final float[] indexWidths = {100F, 100F, 100F, 50F, 100F, 100F, 100F, 100F};

    /**
     * 27 symbols, each starting with a minus sign; indexNames lists 27 names in the same order, so
     * index 3 pairs -BSET with the fourth name.
     */
    public static final String[] indexSymbols = {"-AORD", "-ATX", "-BSE30", "-BSET", "-CAC40", "-DJ.FUT", "-DJIA", "-EIDO", "-FTSE",
            "-GDAXI", "-HSI", "-HSI.FUT", "-KLSE", "-KOSPI", "-KOSPI200", "-N225", "-NDXI", "-NDXI.FUT", "-NKY.FUT", "-PSE", "-SHCI",
            "-SPX", "-SPX.FUT", "-STI", "-STOXXE", "-SZCI", "-TWSE"};

    public static final String[] indexNames = {"All Ordinaries Australia", "ATX Vienna", "BSE 30 Bombay", "Thailand Stock Exchange",
            "CAC 40 Paris", "DOW Futures", "Dow Jones Industrial Average", "iShares MSCI Indonesia", "FTSE 100 London", "DAX Xetra Frankfrut",
            "HangSeng Index", "Hangseng Futures", "Kuala Lumpur Stock Exchange", "Korea Composite", "Kospi 200 Index",
            "Nikkei 225 Osaka", "Nasdaq Composite", "Nasdaq Futures", "Nikkei Futures", "Philipphine Stock Exchange",
            "Shanghai Composite", "S&P 500", "S&P Futures", "Straits Times Singapore", "STOXXE", "Shenzhen Stock Exchange",
            "Taiwan Stock Exchange"};

    /**
     * Same eight titles and widths as indexHeaders and indexWidths but held in separate arrays, so
     * editing one set leaves the other unchanged.
     */
    public static final String[] indexSummaryHeaders = {"Name", "Last", "Chg", "%", "Open", "High", "Low", "Prev"};
    public static final float[] indexSummaryWidths = {100F, 100F, 100F, 50F, 100F, 100F, 100F, 100F};

    public static final String[] brokerSummaryHeaders = {"Code", "Name", "Freq", "Volume", "Value", "Up", "Down", "Unchg",
            "Untrade", "Suspend", "Total", "B%", "FB%", "FBuy Freq", "FBuy Vol", "FBuy Val", "FSell Freq", "FSell Vol", "FSell Val",
            "FNet Vol", "FNet Val", "RG Freq", "RG Volume", "RG Value", "TN Freq", "TN Volume", "TN Value", "NG Freq", "NG Volume", "NG Value"};
    /**
     * 30 widths, one per brokerSummaryHeaders title; Name is widest at 200, and each FBuy and
     * FSell freq, volume, value triple gets 100/100/150.
     */
    public static final float[] brokerSummaryWidths = {50F, 200F, 50F, 75F, 100F, 50F, 50F, 50F, 60F, 60F, 60F, 50F, 50F, 100F,
            100F, 150F, 100F, 100F, 150F, 100F, 150F, 75F, 100F, 150F, 75F, 100F, 150F, 75F, 100F, 150F};

    // broker detail headers
    public static final String[] brokerDetailHeaders = {"Broker", "Name", "Total Freq", "Total Vol", "Total Val (M)", "Net Vol",
            "Net Val (M)", "B%", "FB%", "Buy Freq", "Buy Vol", "Buy Val (M)", "Sell Freq", "Sell Vol", "Sell Val (M)",
            "FBuy Freq", "FBuy Vol", "FBuy Val (M)", "FSell Freq", "FSell Vol", "FSell Val (M)", "FTotal Freq", "FTotal Vol", "FTotal Val (M)",
            "FNet Vol", "FNet Val (M)", "Buy RG Freq", "Buy RG Volume", "Buy RG Value (M)", "Buy TN Freq", "Buy TN Volume", "Buy TN Value (M)",
            "Buy NG Freq", "Buy NG Volume", "Buy NG Value (M)", "Sell RG Freq", "Sell RG Volume", "Sell RG Value (M)", "Sell TN Freq", "Sell TN Volume",
            "Sell TN Value (M)", "Sell NG Freq", "Sell NG Volume", "Sell NG Value (M)"};
    /**
     * 44 widths, one per brokerDetailHeaders title in order; Name is 250 wide, and the eighteen
     * board-split columns at the end form six 75/100/150 freq, volume, value triples.
     */
    public static final float[] brokerDetailWidths = {50F, 250F, 100F, 100F, 150F, 100F,
            150F, 50F, 50F, 100F, 100F, 150F, 100F, 100F, 150F, 100F, 100F, 150F, 100F, 100F,
            150F, 100F, 100F, 150F, 100F, 150F, 75F, 100F, 150F, 75F, 100F, 150F, 75F, 100F,
            150F, 75F, 100F, 150F, 75F, 100F, 150F, 75F, 100F, 150F};

    // stock summary headers
    public static final String[] stockSummaryHeaders = {"Stock", "Total Freq", "Total Vol", "Total Val (K)", "Net Vol", "Net Val (K)",
            "Buy Freq", "Buy Vol", "Buy Val (K)", "Sell Freq", "Sell Vol", "Sell Val (K)"};
    /**
     * Twelve widths for twelve titles: 60 for Stock, 100/100/150 for each Total, Buy and Sell
     * group, and 100/150 for the Net pair.
     */
    public static final float[] stockSummaryWidths = {60F, 100F, 100F, 150F, 100F, 150F, 100F, 100F, 150F, 100F, 100F, 150F};

    // broker trade headers
    public static final String[] brokerTradeHeaders = {"Broker", "Name", "Total Freq", "Total Vol", "Total Val (M)", "Net Vol",
            "Net Val (M)", "Buy Freq", "Buy Vol", "Buy Val (M)", "Sell Freq", "Sell Vol", "Sell Val (M)"};
    /**
     * Thirteen widths, one per brokerTradeHeaders title, with Name at 200.
     */
    public static final float[] brokerTradeWidths = {60F, 200F, 100F, 100F, 150F, 100F,
            150F, 100F, 100F, 150F, 100F, 100F, 150F};

    // sectors
    public static final String[] sectorNames = {"BASIC-IND", "MINING", "AGRI", "FINANCE", "TRADE", "CONSUMER", "MISC-IND", "INFRASTRUC", "PROPERTY"};
    /**
     * Ten widths totalling 100: four 12/8 pairs, then 7 and 13.
     */
    public static final float[] sectorWidths = {12F, 8F, 12F, 8F, 12F, 8F, 12F, 8F, 7F, 13F};
    public static final float[] sectorBarWidths = {25F, 25F, 25F, 25F};

    // portfolio headers
    public static final float[] portfolioWidths = {75F, 75F, 60F, 60F, 75F, 60F, 120F, 120F, 90F, 60F, 120F};
    /**
     * Eleven titles for the eleven portfolioWidths, whose values add to 915.
     */
    public static final String[] portfolioHeaders = {"Code", "Avg", "Last", "Lot", "Volume", "Net Lot", "Traded Value", "Market Value", "Potential G/L", "G/L %", "Liquid Value"};
    /**
     * Holds the same values as portfolioWidths and portfolioHeaders, as separate arrays.
     */
    public static final float[] portfolioSummaryWidths = {75F, 75F, 60F, 60F, 75F, 60F, 120F, 120F, 90F, 60F, 120F};
    public static final String[] portfolioSummaryHeaders = {"Code", "Avg", "Last", "Lot", "Volume", "Net Lot", "Traded Value", "Market Value", "Potential G/L", "G/L %", "Liquid Value"};
    /**
     * Five widths totalling 100: 10, then 22.5 for each of the other four.
     */
    public static final float[] orderWidths = {10F, 22.5F, 22.5F, 22.5F, 22.5F};

    // icon files
    public static final String colorIconFiles[] = {"running_trade_color.png", "buy_color.png", "sell_color.png", "order_list_color.png", "trade_list_color.png", "portfolio_color.png", "order_book_color.png", "quotes_color.png"};
    /**
     * Same eight file names as colorIconFiles in the same order, with _mono in place of _color.
     */
    public static final String monoIconFiles[] = {"running_trade_mono.png", "buy_mono.png", "sell_mono.png", "order_list_mono.png", "trade_list_mono.png", "portfolio_mono.png", "order_book_mono.png", "quotes_mono.png"};
    /**
     * Eight labels, one per slot of the two icon arrays.
     */
    public static final String menuLabels[] = {"Live Trade", "Buy Order", "Sell Order", "Order List", "Trade List", "Portfolio", "Chart", "Quick Order"};
    public static final String orderStatuses[] = {"Open", "Partial", "Matched", "Canceled", "Amended", "Rejected", "Sending"};
    /**
     * One code per orderStatuses entry in the same order, so '4' at index 3 lines up with Canceled
     * and 'S' with Sending; the digits skip 3, 6 and 7.
     */
    public static final char[] orderStatusCodes = {'0', '1', '2', '4', '5', '8', 'S'};
    public static final String sideNames[] = {"Buy", "Sell"};
    /**
     * Takes the first char of "1", giving '1'; sellSideChar gets '2' the same way.
     */
    public static final char buySideChar = "1".charAt(0);
    public static final char sellSideChar = "2".charAt(0);
    /**
     * Built from the two fields above, which are not compile-time constants because charAt is a
     * call; they come earlier in the text, so they are already set here, giving {'1', '2'} in the
     * order of sideNames.
     */
    public static final char sideChars[] = {buySideChar, sellSideChar};

    public static final int[] noColumnsF = {};

    public static final float[] orderFormWidths = {50F, 100F, 100F, 80F, 55F, 80F, 70F, 100F, 100F, 150F, 200F, 75F};
    /**
     * Twelve titles for the twelve orderFormWidths, whose values add to 1160.
     */
    public static final String[] orderFormHeaders = {"W", "Good Till", "Action", "Stock", "Price", "Volume", "Status", "Side", "Equation", "Value", "Sent Time", "By"};

}
