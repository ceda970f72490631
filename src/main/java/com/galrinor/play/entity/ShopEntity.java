/*
 * Pairs an app store's display name with its package name string, both under the response's
 * snake_case names.
 */
package com.galrinor.play.entity;

/**
 * An app store offering the app: its name and package.
 */
public class ShopEntity {

    private String shop_name;
    private String package_name;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
