/*
 * Per-connection server handler; ServerThread creates a fresh instance for each accepted socket
 * and passes it the server's ServerInfo and streams.
 */
package com.belvalin.wsscclib.network.server;

import com.belvalin.wsscclib.network.server.ServerManager.ServerInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public interface ClientCallback {
	public void callback(ServerInfo serverInfo, Socket socket, InputStream inputStream, OutputStream ouputStream) throws IOException;
}
