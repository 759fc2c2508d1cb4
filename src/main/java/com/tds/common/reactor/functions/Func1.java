package com.tds.common.reactor.functions;

public interface Func1<T, R> {
    R call(T t);
}
