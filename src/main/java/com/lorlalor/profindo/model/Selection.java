/*
 * Pairs a string key, fixed by the constructor, with a selection flag that setSelected can change
 * later; isSelected returns the flag as last set.
 */
package com.lorlalor.profindo.model;

public class Selection extends BaseModel {

    private String key;
    private boolean selected;

    public Selection(String key, boolean selected) {
        this.key = key;
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

}
