/*
 * An empty class, with no fields and no methods.
 */
package com.cyrano.somnambulist.function.login.model;

public class VerifyInfoBean {
}
