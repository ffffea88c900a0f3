/*
 * Lets an enum expose a value of type T for matching.
 */
package com.belvalin.wsscclib.ruleengine.support;

/**
 * 可转换成特定值的枚举
 */
public interface ValueableEnum<T> {
    T getValue();
}
