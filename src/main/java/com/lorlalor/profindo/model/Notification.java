/*
 * Mutable title, body and count for a notification; the implicit constructor leaves the strings
 * null and the count 0 until the setters fill them.
 */
package com.lorlalor.profindo.model;

public class Notification extends BaseModel {

    private String title;
    private String body;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCount() {
        return count;
    }
}
