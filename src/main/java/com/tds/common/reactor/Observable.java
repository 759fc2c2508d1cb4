package com.tds.common.reactor;

import com.tds.common.reactor.functions.Action1;
import com.tds.common.reactor.functions.Func1;

import java.util.concurrent.Callable;

/**
 * A value that is computed only when subscribed to, on the subscribing thread, and then handed to
 * either the result callback or the error callback.
 */
public class Observable<T> {
    private final Callable<T> source;

    private Observable(Callable<T> source) {
        this.source = source;
    }

    public static <T> Observable<T> create(Callable<T> source) {
        return new Observable<>(source);
    }

    public static <T> Observable<T> error(final Throwable error) {
        return new Observable<>(new Callable<T>() {
            @Override
            public T call() throws Exception {
                if (error instanceof Exception) {
                    throw (Exception) error;
                }
                throw new RuntimeException(error);
            }
        });
    }

    public <R> Observable<R> map(final Func1<? super T, ? extends R> func) {
        return new Observable<>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                return func.call(source.call());
            }
        });
    }

    public void subscribe(Action1<? super T> onResult, Action1<Throwable> onError) {
        T result;
        try {
            result = source.call();
        } catch (Throwable e) {
            onError.call(e);
            return;
        }
        onResult.call(result);
    }
}
