package com.cyrano.somnambulist.function.bean;

/**
 * The reply envelope {"result": {...}} around a result of type T.
 */
public class BaseResponse<T> {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
