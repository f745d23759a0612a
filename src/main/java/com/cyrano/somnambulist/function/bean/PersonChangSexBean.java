package com.cyrano.somnambulist.function.bean;

public class PersonChangSexBean {
}
