package com.tds.common.reactor.functions;

public interface Action1<T> {
    void call(T t);
}
