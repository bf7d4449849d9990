/*
 * Serializable broker record holding a code, a name and contact details, plus an integer score and
 * level. The six-argument constructor fills only the text fields, so score and level stay 0 until
 * setScore and setLevel are called. The no-argument constructor leaves everything null or 0 for
 * setter-based filling. Nothing here validates or formats the strings.
 */
package com.lorlalor.profindo.model;

public class BrokerInfo extends BaseModel {

    private String code;
    private String name;
    private String address;
    private String phone;
    private String email;
    private String website;
    /**
     * score and level are plain ints with no range checks; this class neither computes them nor
     * bounds them.
     */
    private int score;
    private int level;

    public BrokerInfo() {}

    public BrokerInfo(String code, String name, String address, String phone, String email, String website) {
        this.code = code;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
    }

    public String getCode() {
        return code;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }
}
