/*
 * Callback that JsBridge invokes when the web page asks to close the check.
 */
package com.cyrano.somnambulist.tencentCheck.check;

public interface CheckCloseListener {
    void closeCheck();
}
