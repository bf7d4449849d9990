/*
 * String key and value pair fixed at construction and exposed through getters only; nothing checks
 * for null or duplicate keys.
 */
package com.lorlalor.profindo.model;

public class KeyValue extends BaseModel {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
