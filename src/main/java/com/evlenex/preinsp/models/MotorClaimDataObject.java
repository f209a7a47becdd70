/*
 * Carries one display item: an int image reference, two text strings and two menu flags. The
 * constructor sets the first four values and setters can change them later; the class has no
 * serialization annotations.
 */
package com.evlenex.preinsp.models;

public class MotorClaimDataObject {
    private int mImageview;
    private String mText1;
    private String mText2;
    /**
     * The false initializer never survives construction, because the only constructor always
     * assigns this field.
     */
    private boolean flagmenuHideshow = false;
    /**
     * The constructor does not set this field, so it stays null until setFlagmenutick is called;
     * readers must handle null.
     */
    private String flagmenutick;



    public MotorClaimDataObject(int mImageview, String mText1, String mText2, boolean flagmenuHideshow) {
        this.mImageview = mImageview;
        this.mText1 = mText1;
        this.mText2 = mText2;
        this.flagmenuHideshow = flagmenuHideshow;

    }

    public int getmImageview() {
        return mImageview;
    }

    public String getmText1() {
        return mText1;
    }

    public String getmText2() {
        return mText2;
    }

    public boolean isFlagmenuHideshow() {
        return flagmenuHideshow;
    }

    public String getFlagmenutick() {
        return flagmenutick;
    }

    public void setFlagmenutick(String flagmenutick) {
        this.flagmenutick = flagmenutick;
    }


    public void setFlagmenuHideshow(boolean flagmenuHideshow) {
        this.flagmenuHideshow = flagmenuHideshow;
    }

    public void setmImageview(int mImageview) {
        this.mImageview = mImageview;
    }

    public void setmText1(String mText1) {
        this.mText1 = mText1;
    }

    public void setmText2(String mText2) {
        this.mText2 = mText2;
    }
}
