/*
 * Holds account display settings in public fields with defaults: text fields start null, mode
 * starts at "C", marker and labels at "-", scales at 1.0, and offsets, counts and ratio at zero.
 */
package com.lorlalor.profindo.market;

public class TradingAccount {


    public String symbol = null;
    public String description = null;
    public String category = null;
    /**
     * lowRatio starts below highRatio (0.25 against 0.35), but nothing here keeps that order.
     */
    public double lowRatio = 0.25;
    public double highRatio = 0.35;
    public String mode = "C";
    public String marker = "-";
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public double offsetZ = 0.0;
    public int countA = 0;
    public int countB = 0;
    public double ratio = 0.0;

    public String labelA = "-";
    public String labelB = "-";
    public String labelC = "-";
    public String labelD = "-";
    public String labelE = "-";
    public String labelF = "-";
    public String labelG = "-";

}
