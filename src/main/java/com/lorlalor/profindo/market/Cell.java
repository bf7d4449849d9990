package com.lorlalor.profindo.market;

public class Cell {

    public String label = null;
    public String text = null;
    public char marker = 'X';
    public int depth = 2;

}
