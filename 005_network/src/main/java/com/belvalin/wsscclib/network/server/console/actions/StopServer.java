/*
 * Admin action that stops the server named by its single argument and reports it stopped once
 * ServerManager returns.
 */
package com.belvalin.wsscclib.network.server.console.actions;

import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.server.console.AdminAction;

public class StopServer implements AdminAction{

	@Override
	public String execute(String[] args) {
		if(args.length != 1)
			throw new IllegalArgumentException("缺少参数,参数:服务名");
		ServerManager.stopServer(args[0]);
		return "Server " + args[0] + " stopped";
	}

}
