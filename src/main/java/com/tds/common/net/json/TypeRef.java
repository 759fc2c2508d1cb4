package com.tds.common.net.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a generic type past erasure: made as an anonymous subclass, new TypeRef<A<B>>() {}.
 */
public abstract class TypeRef<T> {
    private final Type type;

    protected TypeRef() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
