/*
 * Serializable record of one order: identifiers, side, stock code, price, lot count, status and
 * date, all kept as text, plus integer counters and a priority. The eight-argument constructor
 * fills only the text fields, so queued, matched, cancelled, rejected, expired, amended and
 * priority stay 0 until their setters run. The no-argument constructor leaves every field null or
 * 0. No method parses, validates or links these fields, so keeping status and the counters
 * consistent is left to whoever fills them.
 */
package com.lorlalor.profindo.model;

public class OrderRequest extends BaseModel {

    private String orderId;
    private String accountId;
    private String side;
    private String stockCode;
    /**
     * price and lots are Strings, so they must be parsed before any arithmetic or numeric sorting;
     * compared as text, "9" sorts after "10".
     */
    private String price;
    private String lots;
    private String status;
    private String date;
    private int queued;
    private int matched;
    private int cancelled;
    private int rejected;
    private int expired;
    private int amended;
    private int priority;

    public OrderRequest() {}

    /**
     * side and status are stored verbatim, with no check that limits them to particular values.
     */
    public OrderRequest(String orderId, String accountId, String side,
                        String stockCode, String price, String lots, String status, String date) {
        this.orderId = orderId;
        this.accountId = accountId;
        this.side = side;
        this.stockCode = stockCode;
        this.price = price;
        this.lots = lots;
        this.status = status;
        this.date = date;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setQueued(int queued) {
        this.queued = queued;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setMatched(int matched) {
        this.matched = matched;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getPrice() {
        return price;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLots() {
        return lots;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setLots(String lots) {
        this.lots = lots;
    }

    public String getStatus() {
        return status;
    }

    public void setAmended(int amended) {
        this.amended = amended;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQueued() {
        return queued;
    }

    public int getMatched() {
        return matched;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getRejected() {
        return rejected;
    }

    public int getExpired() {
        return expired;
    }

    public int getAmended() {
        return amended;
    }

    public int getPriority() {
        return priority;
    }

}
