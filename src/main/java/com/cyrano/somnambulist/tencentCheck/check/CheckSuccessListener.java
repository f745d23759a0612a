/*
 * Callback that JsBridge invokes with the string the web page passes back.
 */
package com.cyrano.somnambulist.tencentCheck.check;

public interface CheckSuccessListener {

    void checkSuccess(String result);

}
