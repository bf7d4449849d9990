package com.lorlalor.profindo.model;

/**
 * One stock row of a watch list or search list: code, name, last value, change and percent change
 * as display strings.
 */
public class StockItem extends BaseModel {

    private String code;
    private String name;
    private String value;
    private String change;
    private String changePercent;

    /**
     * No setters, so a new quote needs a new StockItem. getCode and getKey return the same code,
     * so two items with one code share a key.
     */
    public StockItem(String code, String name, String value, String change, String changePercent) {
        this.code = code;
        this.name = name;
        this.value = value;
        this.change = change;
        this.changePercent = changePercent;
    }

    public String getCode() {
        return code;
    }

    /**
     * The stock code, as the key of the item.
     */
    public String getKey() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getChange() {
        return change;
    }

    public String getChangePercent() {
        return changePercent;
    }

}
