/*
 * Holds a string key and value, both set once by the constructor; the class offers getters only.
 */
package com.lorlalor.profindo.model;

public class Pair extends BaseModel {

    private String key;
    private String value;

    public Pair(String key, String value) {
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
