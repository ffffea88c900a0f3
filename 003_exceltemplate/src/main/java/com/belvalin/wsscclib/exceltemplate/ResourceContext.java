package com.belvalin.wsscclib.exceltemplate;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 用来处理读写文件的目的地
 */
public interface ResourceContext {

	/**
	 * 通过path获得输入流
	 * @param path
	 * @return
	 */
	public abstract InputStream getResourceAsStream(String path);
	/**
	 * 通过path获得输出流
	 * @param path
	 * @return
	 */
	public abstract OutputStream getResourceOutputStream(String path);

}
