package com.cyrano.jcrb.zgbxb.bean;

/**
 * 阅读码激活结果
 */
public class NewsActivateInfo {
}
