/*
 * Serializable description of one listed stock. It holds text attributes (code, name, sector,
 * board, industry, market, note, remark), open and close prices as doubles, volume and frequency
 * as ints, and an active flag. Only the implicit no-argument constructor exists, so every field is
 * filled through setters; until then the strings are null and the numbers 0.
 */
package com.lorlalor.profindo.model;

public class StockDetail extends BaseModel {

    private String code;
    private String name;
    private String sector;
    private String board;
    private String industry;
    private String market;
    private String note;
    private String remark;
    /**
     * Prices are doubles that are not rounded here, so a value such as 0.1 is held as a binary
     * approximation and needs formatting before display.
     */
    private double openPrice;
    private double closePrice;
    /**
     * volume and frequency are ints, so neither can hold more than 2,147,483,647.
     */
    private int volume;
    private int frequency;
    /**
     * Unlike the other fields, active starts true, so a detail counts as active unless
     * setActive(false) is called.
     */
    private boolean active = true;

    public String getCode() {
        return code;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getVolume() {
        return volume;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isActive() {
        return active;
    }

    public String getNote() {
        return note;
    }
    
}
