/*
 * Serializable per-stock trading row holding a code, price fields (last, previous, open, high,
 * low, bid, offer), bid and offer volume, lot and count figures, and a selected flag. Change and
 * percent change are not stored but computed on each call from lastPrice and prevPrice, so they
 * follow any later setter call. The comparators in the adapters package each read one getter from
 * this class, so they compare these values, including the derived ones, exactly as the getters
 * return them.
 */
package com.lorlalor.profindo.model;

public class TradeSummary extends BaseModel {

    private String code;
    private double lastPrice;
    private double prevPrice;
    private double openPrice;
    private double highPrice;
    private double lowPrice;
    private double bidPrice;
    private double offerPrice;
    /**
     * bidVolume is a double while bidLots is an int, and nothing here converts one into the other.
     */
    private double bidVolume;
    private double offerVolume;
    private double foreignBuy;
    private double foreignSell;
    private double totalValue;
    /**
     * selected starts false and changes only through setSelected; nothing here ties it to the
     * other fields.
     */
    private boolean selected;
    private int volume;
    private int lots;
    private int tradeCount;
    private int frequency;
    private int bidLots;
    private int offerLots;

    public String getCode() {
        return code;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setPrevPrice(double prevPrice) {
        this.prevPrice = prevPrice;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /**
     * Last price minus previous price, recomputed on each call: last 105 and prev 100 give 5, and
     * last 95 gives -5.
     */
    public double getChange() {
        return lastPrice - prevPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setBidLots(int bidLots) {
        this.bidLots = bidLots;
    }

    /**
     * The change as a percentage of prevPrice: last 105 and prev 100 give (5 * 100) / 100 = 5.0.
     * With a prevPrice of 0 the double division does not throw; it yields positive or negative
     * Infinity, or NaN when lastPrice is also 0.
     */
    public double getChangePercent() {
        return ((lastPrice - prevPrice) * 100) / prevPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOfferLots(int offerLots) {
        this.offerLots = offerLots;
    }

    public double getPrevPrice() {
        return prevPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setLots(int lots) {
        this.lots = lots;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setBidVolume(double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public double getBidVolume() {
        return bidVolume;
    }

    public double getOfferVolume() {
        return offerVolume;
    }

    public double getForeignBuy() {
        return foreignBuy;
    }

    public double getForeignSell() {
        return foreignSell;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getBidLots() {
        return bidLots;
    }

    public int getOfferLots() {
        return offerLots;
    }

    public int getVolume() {
        return volume;
    }

    public int getLots() {
        return lots;
    }
}
