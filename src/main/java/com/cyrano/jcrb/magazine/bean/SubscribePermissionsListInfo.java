package com.cyrano.jcrb.magazine.bean;

/**
 * 报刊阅读权限
 */
public class SubscribePermissionsListInfo {
}
