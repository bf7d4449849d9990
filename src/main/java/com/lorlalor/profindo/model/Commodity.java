package com.lorlalor.profindo.model;

/**
 * One commodity row: code, value and percent change as display strings.
 */
public class Commodity extends BaseModel {

    private String code;
    private String value;
    private String chgPercent;

    /**
     * Values are stored as given with no null check; with no setters, an instance never changes
     * once built.
     */
    public Commodity(String code, String value, String chgPercent) {
        this.code = code;
        this.value = value;
        this.chgPercent = chgPercent;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getChgPercent() {
        return chgPercent;
    }

}
