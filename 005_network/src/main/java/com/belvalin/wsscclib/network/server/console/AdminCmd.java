/*
 * Command-line client that joins its arguments with spaces into one admin command, sends it to the
 * admin service on localhost and prints every reply line until the server closes the connection.
 */
package com.belvalin.wsscclib.network.server.console;

import com.belvalin.wsscclib.network.client.ClientUtils;
import com.belvalin.wsscclib.network.client.SocketCallback;
import com.belvalin.wsscclib.network.client.SocketResult;
import com.belvalin.wsscclib.network.client.SocketStatus;
import com.belvalin.wsscclib.network.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 管理命令行工具,将命令行参数拼接成一条命令,发送给本机的管理服务执行
 */
public class AdminCmd {
	public static void main(String[] args) throws IOException{
		int port = 8989;
		// An optional leading -p and port override the default 8989; for example, -p 9000
		// ServerState sends ServerState to port 9000.
		if(args.length > 1 && "-p".equals(args[0])){
			port = Integer.parseInt(args[1]);
			args = (String[])ArrayUtils.subarray(args,2,args.length);
		}
		final String[] params = args;
		SocketResult<Object> result = ClientUtils.transfer("localhost", port,6000,10000,
				new SocketCallback<Object>(){
			@Override
			public Object callback(Socket socket, InputStream in,
					OutputStream out) throws IOException {
				IOUtils.writeLine(out, StringUtils.join(params," "));
				IOUtils.readLines(in, new IOUtils.DataArrivalCallback(){
					@Override
					public boolean dataArrival(String data) {
						System.out.println(data);
						// Returning false keeps reading, so output continues until the server ends
						// the stream.
						return false;
					}
				});
				return null;
			}
		});
		// A failed transfer prints its status message; otherwise the confirmation follows the
		// printed reply.
		if(result.getStatus() != SocketStatus.SUCCESS){
			System.out.println(result.getStatus().getMessage());
		}else{
			System.out.println("命令发送成功");
		}
	}
}
