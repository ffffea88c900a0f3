/*
 * Returns the region code as given, used directly as the name; no lookup is made.
 */
package com.belvalin.wsscclib.simplereport;

/**
 * @description 编码器，提供地域编码与地域名称的转换
 */
public class CodeTranslator {
	public String getBbqhName(String bbqh) {
		return bbqh;
	}
}
