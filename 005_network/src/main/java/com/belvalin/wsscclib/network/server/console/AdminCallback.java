/*
 * Handles one admin connection by reading a single command line and loading an AdminAction class
 * named by its first word from the actions package. It runs that action with the remaining words
 * and writes back its result or an error message. Only one command is processed per connection.
 */
package com.belvalin.wsscclib.network.server.console;

import com.belvalin.wsscclib.network.server.ClientCallback;
import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdminCallback implements ClientCallback{
	private static Log log = LogFactory.getLog(AdminCallback.class);
	
	@Override
	public void callback(ServerManager.ServerInfo serverInfo, Socket socket, 
			InputStream in, OutputStream out) throws IOException {
		String cmd=null;
		if( (cmd = IOUtils.readLine(in)) != null){
			String[] args = cmd.split("\\s");
			AdminAction action = null;
			try{
				// A word that names no class, or a class that is not an AdminAction, leaves action
				// null and gets the not-found reply.
				action = (AdminAction) Class.forName(
						"com.belvalin.wsscclib.network.server.console.actions." + args[0])
						.newInstance();
			}catch(Exception e){
				log.error(e);
			}
			if(action != null){
				String result = null;
				try{
					// Exceptions from the action, such as bad arguments, are sent back as a
					// failure message rather than closing silently.
					result = action.execute((String[]) ArrayUtils.subarray(args, 1, args.length));
					IOUtils.writeLine(out, result);
				}catch(Exception e){
					log.error(e);
					IOUtils.writeLine(out, args[0]+"命令失败:"+e.getMessage());
				}
			}else{
				IOUtils.writeLine(out, "命令 "+args[0]+" 不存在");
			}
		}
	}

}
