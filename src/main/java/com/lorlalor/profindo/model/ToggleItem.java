/*
 * A label with a checked flag; the label is fixed at construction, while checked can be changed
 * through setChecked.
 */
package com.lorlalor.profindo.model;

public class ToggleItem extends BaseModel {

    private String label;
    private boolean checked;

    public ToggleItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

}
