/*
 * Tries each wrapped context in the order given and returns the first non-null stream, or null if
 * every context returns null or none were given. An exception from any context, such as the
 * UnsupportedOperationException that ClassResourceContext throws for output, escapes at once and
 * stops the search.
 */
package com.belvalin.wsscclib.exceltemplate.impl;

import com.belvalin.wsscclib.exceltemplate.ResourceContext;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 按照顺序，逐个查找资源，返回第一个找到的流
 */
public class ChainResourceContext implements ResourceContext{
	private final ResourceContext[] resourceContexts;
	public ChainResourceContext(ResourceContext... resourceContexts){
		this.resourceContexts=resourceContexts;
	}
	public InputStream getResourceAsStream(String path) {
		for(ResourceContext resourceContext:resourceContexts){
			InputStream inputStream=resourceContext.getResourceAsStream(path);
			if(inputStream!=null)return inputStream;
		}
		return null;
	}

	public OutputStream getResourceOutputStream(String path) {
		for(ResourceContext resourceContext:resourceContexts){
			OutputStream outputStream=resourceContext.getResourceOutputStream(path);
			if(outputStream!=null)return outputStream;
		}
		return null;
	}

}
