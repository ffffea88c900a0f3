/*
 * Resolves paths against one base directory on disk and opens plain file streams there. A missing
 * file or an unopenable output gives null, which lets ChainResourceContext fall through to its
 * next context. Output also creates any missing parent directories first.
 */
package com.belvalin.wsscclib.exceltemplate.impl;

import com.belvalin.wsscclib.exceltemplate.ResourceContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件目录资源处理
 */
public class DirectoryResourceContext implements ResourceContext {

	private static Log logger = LogFactory.getLog(DirectoryResourceContext.class);

	private final File directory;

	public static final char SEPERATOR = '/';

	public DirectoryResourceContext(File directory) {
		if (directory == null) {
			throw new IllegalArgumentException("目录不能为空");
		}
		if (!directory.exists()) {
			throw new IllegalArgumentException("目录" + directory.getPath() + "不存在");
		}
		// Given a file, the base becomes its folder: new File("/tpl/a.xls") makes "/tpl" the base.
		if(directory.isFile()){
			this.directory = directory.getParentFile();
		}else{
			this.directory = directory;
		}

	}

	public DirectoryResourceContext(String path) {
		this(new File(path));
	}

	public File getDirectory() {
		return directory;
	}

	public InputStream getResourceAsStream(String path) {
		String fullPath = null;
		// Joins base and path with exactly one File.separator: "/data" with "a.xls" or "/a.xls"
		// gives "/data/a.xls", and the root "/" with "/a.xls" gives "/a.xls".
		if (directory.getAbsolutePath().endsWith(File.separator)) {
			if (path.startsWith(File.separator)) {
				fullPath = directory.getAbsolutePath() + path.substring(1);
			} else {
				fullPath = directory.getAbsolutePath() + path;
			}
		} else {
			if (path.startsWith(File.separator)) {
				fullPath = directory.getAbsolutePath() + path;
			} else {
				fullPath = directory.getAbsolutePath() + File.separator + path;
			}
		}
		try {
			return new FileInputStream(fullPath);
		} catch (FileNotFoundException e) {
			// A missing file is logged only at info level, and the method returns null.
			logger.info(e);
		}
		return null;
	}

	public OutputStream getResourceOutputStream(String path) {
		String fullPath = null;
		if (directory.getAbsolutePath().endsWith(File.separator)) {
			if (path.startsWith(File.separator)) {
				fullPath = directory.getAbsolutePath() + path.substring(1);
			} else {
				fullPath = directory.getAbsolutePath() + path;
			}
		} else {
			if (path.startsWith(File.separator)) {
				fullPath = directory.getAbsolutePath() + path;
			} else {
				fullPath = directory.getAbsolutePath() + File.separator + path;
			}
		}
		try {
			// Parent directories are cut at '/', not File.separator: "/data/out/r.xls" gives pos 9
			// and creates "/data/out". A path whose only '/' is at index 0 skips this step.
			int pos = fullPath.lastIndexOf(SEPERATOR);
			if (pos > 0) {
				File file = new File(fullPath.substring(0, pos));
				if (!file.exists()) {
					// If the directories cannot be made, the FileOutputStream below throws
					// FileNotFoundException, which is logged and becomes null.
					file.mkdirs();
				}
			}
			return new FileOutputStream(fullPath);
		} catch (FileNotFoundException e) {
			logger.error(e);
		}
		return null;
	}

}
