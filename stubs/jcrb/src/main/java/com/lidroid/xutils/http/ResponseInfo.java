// Stands in for xUtils 2's ResponseInfo (no registry serves xUtils 2): what a finished request hands
// to RequestCallBack.onSuccess; for a download, the file it wrote.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
