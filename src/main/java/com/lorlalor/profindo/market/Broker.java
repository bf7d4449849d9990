/*
 * Public fields for a broker's code, name, marker and type.
 */
package com.lorlalor.profindo.market;

public class Broker {

    public String code = null;
    public String name = null;
    public char marker = 'X';
    public int type = 2;

}
