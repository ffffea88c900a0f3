/*
 * Copies each write, flush and close to every non-null stream in the array, in array order, so one
 * output can feed several targets.
 */
package com.belvalin.wsscclib.exceltemplate.web;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes, flushes and closes every given stream in turn; null streams are skipped.
 */
public class ChainOutputStream extends OutputStream {

	/**
	 * The varargs array itself, not a copy; each call walks it in order.
	 */
	private final OutputStream[] outputStreams;

	public ChainOutputStream(OutputStream... outputStreams) {
		this.outputStreams = outputStreams;
	}

	@Override
	public void write(int b) throws IOException {
		// An IOException from one stream propagates at once, so streams after it in the array miss
		// that write.
		for (OutputStream out : outputStreams) {
			if (out != null) out.write(b);
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		for (OutputStream out : outputStreams) {
			if (out != null) out.write(b, off, len);
		}
	}

	@Override
	public void flush() throws IOException {
		for (OutputStream out : outputStreams) {
			if (out != null) out.flush();
		}
	}

	@Override
	public void close() throws IOException {
		for (OutputStream out : outputStreams) {
			if (out != null) out.close();
		}
	}
}
