/*
 * Declares the child lookup for entities arranged in a parent tree.
 */
package com.belvalin.wsscclib.dictionary.spec.dao;

import com.belvalin.wsscclib.dictionary.spec.Parentable;

import java.util.List;

public interface ParentableDAO<T extends Parentable<T>> {
	public List<T> findChildCodes(T parent);
}
