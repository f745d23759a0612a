/*
 * Adds to BaseResult one string, address_id, read from the reply's key of that name.
 */
package com.cyrano.somnambulist.function.bean;

public class EditShopUserAddressResult extends BaseResult {
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
