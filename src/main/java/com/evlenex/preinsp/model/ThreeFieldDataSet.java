/*
 * Carries three text values and one int position for a single row, set and read only through plain
 * accessors.
 */
package com.evlenex.preinsp.model;

public class ThreeFieldDataSet {

    /**
     * Stays 0 until setVisiblePosition is called, and no range check applies, so negative values
     * are stored as given.
     */
    private int visiblePosition;
    private String row1textView1,row1textView2,row1textView3;

    public String getRow1textView1 () {
        return row1textView1;
    }

    public String getRow1textView2 () {
        return row1textView2;
    }

    public String getRow1textView3 () {
        return row1textView3;
    }

    public int getVisiblePosition () {
        return visiblePosition;
    }

    public void setRow1textView1 (String s) {
        this.row1textView1 = s;
    }

    public void setRow1textView2 (String s) {
        this.row1textView2 = s;
    }

    public void setRow1textView3 (String s) {
        this.row1textView3 = s;
    }

    public void setVisiblePosition (int position) {
        this.visiblePosition = position;
    }
}
