/*
 * Looks resources up on the classpath first, then as files under the web application's real path.
 * Writes go to the file behind the servlet context's resource URL.
 */
package com.belvalin.wsscclib.exceltemplate.impl;

import com.belvalin.wsscclib.exceltemplate.ResourceContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;

/**
 * 这里通过servlet上下文的方式来进行资源的访问
 */
public class ServletResourceContext implements ResourceContext{

	private final ServletContext servletContext;

	public ServletResourceContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	public InputStream getResourceAsStream(String path) {
		// A path without a leading '/' is resolved relative to this class's package.
		InputStream result=ServletResourceContext.class.getResourceAsStream(path);
		if(result==null){
			// Without a real file path (a packed WAR) there is no file to open.
			String realPath=servletContext.getRealPath(path);
			if(realPath!=null){
				try {
					result=new FileInputStream(realPath);
				} catch (FileNotFoundException e) {
				}
			}
		}
		return result;
	}

	public OutputStream getResourceOutputStream(String path) {
		try {
			return new FileOutputStream(new File(servletContext.getResource(path).toURI()));
		} catch (Exception e) {
			return null;
		}
	}


}
