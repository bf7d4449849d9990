/*
 * Mutable row for one trade: time, code, side, price and quantity as display strings, plus an int
 * color. There is no explicit constructor, so callers build it empty and fill it through the
 * setters.
 */
package com.lorlalor.profindo.model;

public class TradeItem extends BaseModel {
    private String time;
    private String code;
    private String side;
    private String price;
    private String quantity;
    /**
     * Stays 0 until setColor is called, because nothing else assigns it.
     */
    private int color;

    public String getTime() {
        return time;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getColor() {
        return color;
    }
}
