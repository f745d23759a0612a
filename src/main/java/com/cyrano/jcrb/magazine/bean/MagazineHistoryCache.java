package com.cyrano.jcrb.magazine.bean;

/**
 * @Description: Magazine History Cache
 */
public class MagazineHistoryCache {

}
