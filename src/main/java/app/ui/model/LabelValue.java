/*
 * Simple holder pairing a display name with a price.
 */
package app.ui.model;

public class LabelValue {
    public String name;
    public double price;

    public LabelValue(String name, double price, int imageId) {
        this.name = name;
        this.price = price;
    }
}
