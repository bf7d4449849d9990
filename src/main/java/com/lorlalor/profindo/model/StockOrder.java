/*
 * Holds one stock order as sixteen private fields, each with a getter and a setter, on top of
 * BaseModel. Price and volume are kept as strings exactly as given, while quantity, count and
 * level are ints, and nothing in the class converts between the string volume and the int
 * quantity. No setter checks its input, so callers must supply consistent values.
 */
package com.lorlalor.profindo.model;

public class StockOrder extends BaseModel {

    /**
     * Until a setter runs, every String field reads as null, active as false and the three int
     * fields as 0.
     */
    private String memo;
    private String code;
    private String name;
    private String type;
    private String price;
    private String volume;
    private String status;
    private String broker;
    private String account;
    private String date;
    private String time;
    private String reference;
    private boolean active;
    private int quantity;
    private int count;
    private int level;

    public String getCode() {
        return code;
    }

    /**
     * Stores the value as given; zero and negative numbers are accepted.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the argument unchanged as the order's count.
     */
    public void setCount(int i) {
        this.count = i;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price is kept as text without parsing, so a value such as "1,250" stays exactly as
     * passed.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStatus() {
        return status;
    }

    /**
     * No check is made on the status text; any string, or null, is stored.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the flag last passed to setActive, or false for a fresh instance.
     */
    public boolean isActive() {
        return active;
    }

    public String getMemo() {
        return memo;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }
}
