/*
 * Runs one accepted connection's ClientCallback on its own thread, then closes the socket. The
 * thread stays in its server's clientThreads from construction until run ends, which is how
 * shutdown finds open connections.
 */
package com.belvalin.wsscclib.network.server;

import com.belvalin.wsscclib.network.server.ServerManager.ServerInfo;
import com.belvalin.wsscclib.network.util.SocketUtils;

import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientThread extends Thread {
	private static Log log = LogFactory.getLog(ClientThread.class);
	protected final ServerInfo server;
	protected final Socket socket;
	protected final ClientCallback callback;

	/**
	 * Registers before start is called, so a shutdown arriving in between can still close this
	 * socket.
	 */
	public ClientThread(ServerInfo server, Socket socket, ClientCallback callback) {
		this.server = server;
		this.socket = socket;
		this.callback = callback;
		server.clientThreads.add(this);
	}

	public ServerInfo getServer() {
		return server;
	}

	/**
	 * Exceptions from the callback are logged, not rethrown, so the close and the list removal
	 * still run.
	 */
	public void run() {
		if (log.isDebugEnabled()) {
			log.debug(server.wrapMessage(new StringBuffer("Client Thread #").append(getId()).append(" start").toString()));
		}
		try {
			callback.callback(server, socket, socket.getInputStream(), socket.getOutputStream());
		} catch (Exception e) {
			log.error(server.wrapMessage(e.toString()));
		}
		SocketUtils.close(socket);
		if (log.isDebugEnabled()) {
			log.debug(server.wrapMessage(new StringBuffer("Client Thread #").append(getId()).append(" complete").toString()));
		}
		server.clientThreads.remove(this);
	}

}
