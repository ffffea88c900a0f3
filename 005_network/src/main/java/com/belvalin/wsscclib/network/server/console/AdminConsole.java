/*
 * Interactive console that reads commands from standard input and sends each one over a new
 * connection to the admin service on localhost, printing the reply lines. The words help, quit and
 * exit are handled locally without contacting the server.
 */
package com.belvalin.wsscclib.network.server.console;

import com.belvalin.wsscclib.network.client.ClientUtils;
import com.belvalin.wsscclib.network.client.SocketCallback;
import com.belvalin.wsscclib.network.client.SocketResult;
import com.belvalin.wsscclib.network.client.SocketStatus;
import com.belvalin.wsscclib.network.util.IOUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 管理控制台
 */
public class AdminConsole {
	public static void help(){
		System.out.println("help\t打印本信息");
		System.out.println("quit或exit\t退出控制台");
		System.out.println("管理命令如下：");
		System.out.println("StartServer <服务名> <服务类型> <端口号>,启动服务");
		System.out.println("StopServer <服务名>,停止服务");
		System.out.println("ServerState 显示服务列表");
	}
	public static void welcome(){
		System.out.println("===============欢迎进入管理控制台===============");
		help();
		System.out.println("=============================================");
	}
	public static void main(String[] args) throws IOException{
		int port = 8989;
		// The first argument, if present, replaces the default port 8989.
		if(args.length > 0)	port = Integer.parseInt(args[0]);
		
		welcome();
		BufferedReader stdIn = new BufferedReader(
				new InputStreamReader(System.in));
		String input=null;
		boolean quit = false;
		while(!quit){
			// An empty line or end of input ends this inner loop; the outer loop restarts it
			// unless quit was set or input is null.
			while( ((input=stdIn.readLine()) != null) &&	input.length() != 0){
				if("quit".equals(input) || "exit".equals(input) ){
					quit = true;break;
				}else if("help".equals(input)){
					// This break only leaves the inner loop, which the outer loop restarts, so
					// help does not end the console.
					help();break;
				}
				final String cmd=input;
				// Each command opens its own connection, since AdminCallback handles only one
				// command per connection.
				SocketResult<Object> result = ClientUtils.transfer("localhost", port, 6000, 10000,
						new SocketCallback<Object>() {
					@Override
					public Object callback(Socket socket, InputStream in, OutputStream out)
							throws IOException {
						IOUtils.writeLine(out, cmd);
						IOUtils.readLines(in, new IOUtils.DataArrivalCallback(){
							@Override
							public boolean dataArrival(String data) {
								System.out.println(data);
								return false;
							}
						});
						return null;
					}
				});
				if(result.getStatus() != SocketStatus.SUCCESS){
					System.out.println(result.getStatus().getMessage());
				}
			}
			// 标准输入已结束,退出控制台
			if(input == null) quit = true;
		}
	}
}
