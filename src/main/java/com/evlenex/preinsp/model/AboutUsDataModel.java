/*
 * Holds the content for an about-us display: an int logo value plus heading, name and address-line
 * strings, each read and replaced through its own getter and setter.
 */
package com.evlenex.preinsp.model;

public class AboutUsDataModel {

    private int headerLogo;
    /**
     * The empty-string defaults are always overwritten by the constructor, so passing null leaves
     * a field null.
     */
    private String heading = "";
    private String name = "";
    private String addressLine = "";

    /**
     * About Us data modal constructor
     * @param headerLogo
     * @param heading
     * @param name
     * @param addressLine
     */
    public AboutUsDataModel(int headerLogo, String heading, String name, String addressLine) {
        this.headerLogo = headerLogo;
        this.heading = heading;
        this.name = name;
        this.addressLine = addressLine;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public int getHeaderLogo() {
        return headerLogo;
    }

    public String getHeading() {
        return heading;
    }

    public String getName() {
        return name;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setHeaderLogo(int headerLogo) {
        this.headerLogo = headerLogo;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setName(String name) {
        this.name = name;
    }
}
