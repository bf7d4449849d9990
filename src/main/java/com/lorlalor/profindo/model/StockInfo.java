/*
 * Serializable stock snapshot that combines static attributes (code, name, sector, board,
 * industry) with market figures: last price and change as doubles, and volume, value, frequency,
 * lot and shares as ints. The five-argument constructor sets only the static attributes, so every
 * figure reads 0 until its setter runs. getDiff and getSum derive their results from lastPrice and
 * change on each call and store nothing.
 */
package com.lorlalor.profindo.model;

public class StockInfo extends BaseModel {

    private String code;
    private String name;
    private String sector;
    private String board;
    private String industry;
    private double lastPrice;
    private double change;
    private int volume;
    /**
     * value is an int, so totals above 2,147,483,647 cannot be held.
     */
    private int value;
    private int frequency;
    private int lot;
    private int shares;

    public StockInfo() {}

    public StockInfo(String code, String name, String sector, String board, String industry) {
        this.code = code;
        this.name = name;
        this.sector = sector;
        this.board = board;
        this.industry = industry;
    }

    public String getCode() {
        return code;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSector() {
        return sector;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getName() {
        return name;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBoard() {
        return board;
    }

    public void setLot(int lot) {
        this.lot = lot;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getIndustry() {
        return industry;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getVolume() {
        return volume;
    }

    public int getValue() {
        return value;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLot() {
        return lot;
    }

    public int getShares() {
        return shares;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getChange() {
        return change;
    }

    /**
     * Subtracts change from lastPrice: with lastPrice 1050 and change 50 it returns 1000, and with
     * change -50 it returns 1100.
     */
    public double getDiff() {
        return lastPrice - change;
    }

    /**
     * Adds change to lastPrice: with lastPrice 1050 and change 50 it returns 1100.
     */
    public double getSum() {
        return lastPrice + change;
    }

}
