/*
 * Extends BaseResult with a list of AddressBean entries. The list is returned by the same
 * reference that was set and is null until then.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PersonAddressListBean extends BaseResult{
    private List<AddressBean> address_list;


    public List<AddressBean> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressBean> address_list) {
        this.address_list = address_list;
    }

}
