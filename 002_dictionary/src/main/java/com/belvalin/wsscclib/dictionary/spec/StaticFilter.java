/*
 * Declares a single filter operation applied to a target of type T.
 */
package com.belvalin.wsscclib.dictionary.spec;

/**
 * 类型过滤器<br>
 * 相当SQL中的where字句，
 * 在指定实体是否属于同一字典项时使用。
 */
public interface StaticFilter<T> {
	void filter(T target);
}
