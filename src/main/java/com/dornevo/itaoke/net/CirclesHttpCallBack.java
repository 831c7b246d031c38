/*
 * Base for request callbacks, where the subclass's type argument decides how HttpUtil decodes the
 * data part of a response.
 */
package com.dornevo.itaoke.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调，在主线程执行。data 按子类声明的泛型类型解析；未声明泛型时为 Gson 的通用对象。
 * dataJson 是返回里 data 部分的 JSON 文本。
 */
public abstract class CirclesHttpCallBack<T> {

    public abstract void onSuccess(T data, String dataJson);

    public abstract void onFail(String code, String msg);

    /**
     * Reads the type argument only from the direct superclass. A subclass written as extends
     * CirclesHttpCallBack<Foo> yields Foo, while a raw subclass, or one whose direct superclass is
     * not parameterized, falls back to Object.
     */
    Type getDataType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
