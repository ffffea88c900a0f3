/*
 * Serves one client connection by reading text lines and logging each with the client's address,
 * answering every line with a fixed acknowledgement until the stream ends or the client sends quit
 * or exit.
 */
package com.belvalin.wsscclib.network.server.callbacks;

import com.belvalin.wsscclib.network.server.ClientCallback;
import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.util.IOUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

public class EchoCallback implements ClientCallback{

	@Override
	public void callback(ServerManager.ServerInfo serverInfo,Socket socket,InputStream in,
			OutputStream out) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		while(true){
			String input = reader.readLine();
			serverInfo.print(new StringBuffer(socket.getRemoteSocketAddress().toString())
				.append(":").append(input).toString());
			// Logging runs before this check, so the closing null, quit or exit is also printed.
			if(input == null || "quit".equals(input) || "exit".equals(input)) break;
			IOUtils.writeLine(out, "server echoed");
		}
	}

}
