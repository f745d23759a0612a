/*
 * Gson model of one address, with every field a String: a receiver's name and phone, then
 * province, city and area, each as a plain field and a _name field, then the address line, a code
 * and a status.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java's default serialization covers it. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class AddressBean implements Serializable {
    /**
     * With no SerializedName, Gson reads each field from the JSON key of exactly the same name,
     * which is why the names stay snake_case.
     */
    private String addr_id;
    private String user_name;
    private String phone;
    /**
     * Each region is held twice, as the plain value and its _name field. Setting one leaves the
     * other as it was.
     */
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String area;
    private String area_name;
    private String address;
    private String code;
    private String status;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
