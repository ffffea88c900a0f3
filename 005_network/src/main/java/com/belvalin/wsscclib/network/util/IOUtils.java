/*
 * Stream helpers for the line-based text protocol: reading a whole stream or a single line,
 * feeding lines to a callback until it asks to stop, and writing a line or raw text.
 */
package com.belvalin.wsscclib.network.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class IOUtils {
	public static interface DataArrivalCallback {
		/**
		 * 
		 * @param data 读入的一行数据
		 * @return true表示不再读取剩余数据;false反之
		 */
		boolean dataArrival(String data);
	}
	public static String readInputStream(InputStream in) throws IOException{
		InputStreamReader reader=new InputStreamReader(in);
		final int buffsize = 1024;
		char[] cbuf=new char[buffsize];
		StringBuffer buffer=new StringBuffer(buffsize);
		int len=0;
		// Reading continues until read returns -1 at end of stream, so this blocks until the peer
		// closes.
		while( (len=reader.read(cbuf)) > 0){
			buffer.append(cbuf,0,len);
		}
		return buffer.toString();
	}
	
	/**
	 * Reads byte by byte without buffering, so nothing past the newline is consumed from the
	 * stream. A trailing carriage return is dropped, and null is returned only when the stream
	 * ends before any byte.
	 */
	public static String readLine(InputStream in) throws IOException{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while( (b=in.read()) != -1 && b != '\n') line.write(b);
		if(b == -1 && line.size() == 0) return null;
		String data = line.toString();
		return data.endsWith("\r") ? data.substring(0, data.length() - 1) : data;
	}
	public static void readLines(InputStream in, DataArrivalCallback callback
			) throws IOException{
		// The buffered reader may read ahead, so the stream should not be read elsewhere
		// afterwards.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String data;
		while( (data=reader.readLine()) != null){
			if(callback.dataArrival(data)) 	break;
		}
	}
	public static void writeLine(OutputStream out, String data){
		// The autoflush writer sends the line at once; the stream itself is left open.
		PrintWriter writer = new PrintWriter(out, true);
		writer.println(data);
	}
	public static void writeOutputStream(OutputStream out,String data)throws IOException{
		OutputStreamWriter writer=new OutputStreamWriter(out);
		writer.write(data);
		writer.flush();
	}
}
