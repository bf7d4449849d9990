/*
 * Serializable holder for a trading account: its id, holder name, branch and an integer type. The
 * three-argument constructor leaves type at 0 until setType is called.
 */
package com.lorlalor.profindo.model;

public class Account extends BaseModel {

    private int type;
    private String accountId;
    private String name;
    private String branch;

    /**
     * The no-argument constructor leaves every field null or 0, so the fields are filled through
     * the setters.
     */
    public Account() {}

    public Account(String accountId, String name, String branch) {
        this.accountId = accountId;
        this.name = name;
        this.branch = branch;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public int getType() {
        return type;
    }
}
