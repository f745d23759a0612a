// Stand-in for the Tencent X5 SDK (com.tencent.smtt.sdk): the callback type of QbSdk.openFileReader.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
