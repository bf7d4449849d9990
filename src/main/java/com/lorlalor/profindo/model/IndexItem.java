package com.lorlalor.profindo.model;

/**
 * One row of the index list; type 0 is a section header carrying only its name, type 1 an index
 * with value, change and percent change as display strings.
 */
public class IndexItem extends BaseModel {

    private int type;
    private String code;
    private String name;
    private String value;
    private String change;
    private String changePercent;

    /**
     * Values are stored as given with no check on type. code is private with no getter, so nothing
     * outside this class reads it.
     */
    public IndexItem(int type, String code, String name, String value, String change, String changePercent) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.value = value;
        this.change = change;
        this.changePercent = changePercent;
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

    public String getChange() {
        return change;
    }

    public String getChangePercent() {
        return changePercent;
    }

}
