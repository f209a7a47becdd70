/*
 * Gson model for a reply that carries twenty values under the keys stringval1 through stringval20.
 * Each key maps one-to-one to a same-named String field. Deserialization matches keys by name, so
 * declaring the fields as 5 to 20 and then 1 to 4 changes nothing in parsing. Getters and setters
 * only read or store their field, with no checks, so a key missing from the JSON leaves its field
 * null.
 */
package com.evlenex.preinsp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinGenDtls {
    /**
     * Every field is a String, so Gson's string adapter turns a JSON number or boolean under this
     * key into its text form. A JSON object or array under this key makes parsing fail.
     */
    @Expose
    @SerializedName("stringval5")
    private String stringval5;
    @Expose
    @SerializedName("stringval6")
    private String stringval6;
    @Expose
    @SerializedName("stringval7")
    private String stringval7;
    @Expose
    @SerializedName("stringval8")
    private String stringval8;
    @Expose
    @SerializedName("stringval9")
    private String stringval9;
    @Expose
    @SerializedName("stringval10")
    private String stringval10;
    @Expose
    @SerializedName("stringval11")
    private String stringval11;
    @Expose
    @SerializedName("stringval12")
    private String stringval12;
    @Expose
    @SerializedName("stringval13")
    private String stringval13;
    @Expose
    @SerializedName("stringval14")
    private String stringval14;
    @Expose
    @SerializedName("stringval15")
    private String stringval15;
    @Expose
    @SerializedName("stringval16")
    private String stringval16;
    @Expose
    @SerializedName("stringval17")
    private String stringval17;
    @Expose
    @SerializedName("stringval18")
    private String stringval18;
    @Expose
    @SerializedName("stringval19")
    private String stringval19;
    @Expose
    @SerializedName("stringval20")
    private String stringval20;
    @Expose
    @SerializedName("stringval1")
    private String stringval1;
    @Expose
    @SerializedName("stringval2")
    private String stringval2;
    @Expose
    @SerializedName("stringval3")
    private String stringval3;
    @Expose
    @SerializedName("stringval4")
    private String stringval4;

    /**
     * Returns null, not an empty string, when stringval1 was missing or JSON null; every getter
     * here behaves the same way.
     */
    public String getStringval1() {
        return stringval1;
    }

    public String getStringval10() {
        return stringval10;
    }

    public String getStringval11() {
        return stringval11;
    }

    public String getStringval12() {
        return stringval12;
    }

    public String getStringval13() {
        return stringval13;
    }

    public String getStringval14() {
        return stringval14;
    }

    public String getStringval15() {
        return stringval15;
    }

    public String getStringval16() {
        return stringval16;
    }

    public String getStringval17() {
        return stringval17;
    }

    public String getStringval18() {
        return stringval18;
    }

    public String getStringval19() {
        return stringval19;
    }

    public String getStringval2() {
        return stringval2;
    }

    /**
     * getStringval20 sits between getStringval2 and getStringval3 because the accessors follow
     * text order (1, 10 to 19, 2, 20, 3 to 9), not numeric order.
     */
    public String getStringval20() {
        return stringval20;
    }

    public String getStringval3() {
        return stringval3;
    }

    public String getStringval4() {
        return stringval4;
    }

    public String getStringval5() {
        return stringval5;
    }

    public String getStringval6() {
        return stringval6;
    }

    public String getStringval7() {
        return stringval7;
    }

    public String getStringval8() {
        return stringval8;
    }

    public String getStringval9() {
        return stringval9;
    }

    /**
     * Setters accept null and any text unchanged. If this object is serialized again, a set value
     * is written back under the same key.
     */
    public void setStringval1(String stringval1) {
        this.stringval1 = stringval1;
    }

    public void setStringval10(String stringval10) {
        this.stringval10 = stringval10;
    }

    public void setStringval11(String stringval11) {
        this.stringval11 = stringval11;
    }

    public void setStringval12(String stringval12) {
        this.stringval12 = stringval12;
    }

    public void setStringval13(String stringval13) {
        this.stringval13 = stringval13;
    }

    public void setStringval14(String stringval14) {
        this.stringval14 = stringval14;
    }

    public void setStringval15(String stringval15) {
        this.stringval15 = stringval15;
    }

    public void setStringval16(String stringval16) {
        this.stringval16 = stringval16;
    }

    public void setStringval17(String stringval17) {
        this.stringval17 = stringval17;
    }

    public void setStringval18(String stringval18) {
        this.stringval18 = stringval18;
    }

    public void setStringval19(String stringval19) {
        this.stringval19 = stringval19;
    }

    public void setStringval2(String stringval2) {
        this.stringval2 = stringval2;
    }

    public void setStringval20(String stringval20) {
        this.stringval20 = stringval20;
    }

    public void setStringval3(String stringval3) {
        this.stringval3 = stringval3;
    }

    public void setStringval4(String stringval4) {
        this.stringval4 = stringval4;
    }

    public void setStringval5(String stringval5) {
        this.stringval5 = stringval5;
    }

    public void setStringval6(String stringval6) {
        this.stringval6 = stringval6;
    }

    public void setStringval7(String stringval7) {
        this.stringval7 = stringval7;
    }

    public void setStringval8(String stringval8) {
        this.stringval8 = stringval8;
    }

    public void setStringval9(String stringval9) {
        this.stringval9 = stringval9;
    }
}
