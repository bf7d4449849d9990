package com.lorlalor.profindo.model;

/**
 * One row of the forex list; type 0 is a section header carrying only its name, type 1 a rate
 * with its value and date.
 */
public class ForexItem extends BaseModel {

    private int type;
    private String name;
    private String value;
    private String date;

    /**
     * Fields are stored as given with no check that type is 0 or 1, and there are no setters.
     */
    public ForexItem(int type, String name, String value, String date) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

}
