/*
 * Username and password pair fixed at construction; no setters exist, and null is accepted as
 * given.
 */
package com.lorlalor.profindo.model;

public class Credentials extends BaseModel {

    private String username;
    private String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
