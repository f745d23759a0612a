package com.cyrano.somnambulist.api.scheduler;

import com.blankj.utilcode.util.LogUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The program's default subscriber of a Flowable: asks for every item and logs a failure. Callers
 * override only the callbacks they need.
 */
public class AdoreSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
    }

    @Override
    public void onComplete() {
    }
}
