/*
 * Admin action that lists every server known to ServerManager as one tab-separated line of name,
 * type and local listening port; arguments are ignored.
 */
package com.belvalin.wsscclib.network.server.console.actions;

import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.server.console.AdminAction;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ServerState implements AdminAction{

	@Override
	public String execute(String[] args) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer, true);
		for( ServerManager.ServerInfo serverInfo: ServerManager.getServerList()){
			printWriter.println(String.format("%s\t%s\t%d",
					serverInfo.name,serverInfo.type,serverInfo.socket.getLocalPort()));
		}
		// An empty server list yields an empty string.
		return writer.getBuffer().toString();
	}

}
