/*
 * Reads resources through this class's classpath lookup, so paths without a leading '/' resolve
 * against this package; asking for output throws.
 */
package com.belvalin.wsscclib.exceltemplate.impl;

import com.belvalin.wsscclib.exceltemplate.ResourceContext;

import java.io.InputStream;
import java.io.OutputStream;

public class ClassResourceContext implements ResourceContext{

	public InputStream getResourceAsStream(String path) {
		return this.getClass().getResourceAsStream(path);
	}
	public OutputStream getResourceOutputStream(String path) {
		throw new UnsupportedOperationException();
	}

}
