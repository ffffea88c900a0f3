/*
 * Admin action that starts a server from name, type and port arguments, reporting success only for
 * the listening state and a bind failure otherwise.
 */
package com.belvalin.wsscclib.network.server.console.actions;

import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.server.ServerStatus;
import com.belvalin.wsscclib.network.server.console.AdminAction;

public class StartServer implements AdminAction{

	@Override
	public String execute(String[] args) {
		if(args.length != 3)
			throw new IllegalArgumentException("缺少参数,参数:服务名 服务类型 侦听端口");
		// A non-numeric port throws NumberFormatException, which AdminCallback reports as a failed
		// command.
		int port = Integer.parseInt(args[2]);
		ServerManager.ServerInfo server = ServerManager.startServer(args[0], args[1], port);
		if(server.status == ServerStatus.LISTENING){
			return "Server " + args[0] + " start";
		}else
			return ServerStatus.BIND_FAILED.getMessage();
	}

}
