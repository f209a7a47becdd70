/*
 * Holds six display strings arranged as three rows of two values, plus an int position, with plain
 * accessors. Nothing here links the values to each other or checks them.
 */
package com.evlenex.preinsp.model;

public class CustomeListDataSet {

    /**
     * The names follow rowNtextViewM: the row number, then the slot within that row. All six start
     * null until set.
     */
    private String row1textView1;
    private String row1textView2;
    private String row2textView1;
    private String row2textView2;
    private String row3textView1;
    private String row3textView2;
    /**
     * An int field, so it reads 0 until setVisiblePosition is called, and no range is enforced.
     */
    private int visiblePosition;

    public int getVisiblePosition() {
        return visiblePosition;
    }

    public void setVisiblePosition(int visiblePosition) {
        this.visiblePosition = visiblePosition;
    }

    public String getRow1textView1() {
        return row1textView1;
    }

    public String getRow1textView2() {
        return row1textView2;
    }

    public String getRow2textView1() {
        return row2textView1;
    }

    public String getRow2textView2() {
        return row2textView2;
    }

    public String getRow3textView1() {
        return row3textView1;
    }

    public String getRow3textView2() {
        return row3textView2;
    }

    public void setRow1textView1(String row1textView1) {
        this.row1textView1 = row1textView1;
    }

    public void setRow1textView2(String row1textView2) {
        this.row1textView2 = row1textView2;
    }

    public void setRow2textView1(String row2textView1) {
        this.row2textView1 = row2textView1;
    }

    public void setRow2textView2(String row2textView2) {
        this.row2textView2 = row2textView2;
    }

    public void setRow3textView1(String row3textView1) {
        this.row3textView1 = row3textView1;
    }

    public void setRow3textView2(String row3textView2) {
        this.row3textView2 = row3textView2;
    }
}
