/*
 * Keeps a process-wide registry of named TCP servers, each built from a registered ClientCallback
 * type. startServer binds a ServerSocket, records the ServerInfo by name and in a list, and starts
 * a ServerThread. That thread accepts connections and hands each to a new callback instance on a
 * ClientThread. stopServer calls shutdown, which unregisters the server and closes its listening
 * and client sockets, ending the accept loop. Starting and stopping share the class lock, and
 * stopping the console server ends the JVM.
 */
package com.belvalin.wsscclib.network.server;

import com.belvalin.wsscclib.network.server.callbacks.EchoCallback;
import com.belvalin.wsscclib.network.server.console.AdminCallback;
import com.belvalin.wsscclib.network.util.SocketUtils;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerManager {
  /**
   * The console's type key is the AdminCallback class name itself, registered below alongside
   * echoServer.
   */
  public final static String CONSOLE_TYPE = AdminCallback.class.getName();
  public final static String CONSOLE_SERVER = "console";
  private static Log log = LogFactory.getLog(ServerManager.class);
  private static Map<String, ServerInfo> servers = new HashMap<String, ServerInfo>();
  private static List<ServerInfo> serverList = new ArrayList<ServerInfo>();
  /**
   * Maps a type name to the callback class instantiated per connection, which needs a public
   * no-argument constructor for newInstance.
   */
  private static Map<String, Class<? extends ClientCallback>> serverTypes = new HashMap<String, Class<? extends ClientCallback>>();
  static {
    serverTypes.put(CONSOLE_TYPE, AdminCallback.class);
    serverTypes.put("echoServer", EchoCallback.class);
  }

  /**
   * A name can be registered only once; a duplicate throws rather than replacing the existing
   * class.
   */
  public synchronized static void registerServerType(String name, Class<? extends ClientCallback> callback) {
    if (serverTypes.containsKey(name)) {
      throw new IllegalArgumentException("Server type with name " + name + " already exist!");
    } else {
      serverTypes.put(name, callback);
    }
  }

  public static List<ServerInfo> getServerList() {
    return serverList;
  }

  /**
   * The type is checked before the name. If binding fails, the ServerInfo comes back with status
   * BIND_FAILED and a null socket and is never registered, so the same name can be tried again.
   */
  public synchronized static ServerInfo startServer(String name, String type, int port) {
    if (!serverTypes.containsKey(type)) {
      throw new IllegalArgumentException("不存在类型为" + type + "服务");
    }
    if (servers.containsKey(name)) {
      throw new IllegalArgumentException("服务名" + name + "已存在");
    }
    if (log.isInfoEnabled()) {
      log.info(new StringBuffer("Start Server:[name:").append(name).append(",type:").append(type).append(",port:").append(port).append("]"));
    }
    ServerSocket serverSocket = null;
    ServerInfo serverInfo = new ServerInfo(name, type, serverSocket, new Date());
    try {
      serverSocket = new ServerSocket(port);
      serverInfo.socket = serverSocket;
      servers.put(name, serverInfo);
      serverList.add(serverInfo);
      serverInfo.print(new StringBuffer("Listen on port ").append(port).toString());
      // Registration happens before the accept thread starts, because ServerThread treats an
      // accept error on an unregistered server as a deliberate stop.
      new ServerThread(serverInfo).start();
    } catch (BindException e) {
      log.error(e);
      serverInfo.status = ServerStatus.BIND_FAILED;
    } catch (IOException e) {
      log.error(e);
      serverInfo.status = ServerStatus.BIND_FAILED;
    }
    return serverInfo;
  }

  public synchronized static void stopServer(String name) {
    ServerInfo serverInfo = servers.get(name);
    if (serverInfo == null) {
      throw new IllegalArgumentException("不存在名为" + name + "的服务");
    } else {
      serverInfo.shutdown();
      if (CONSOLE_SERVER.equals(name)) {
        System.exit(0);
      }
    }
  }

  public static class ServerThread extends Thread {
    private final ServerInfo serverInfo;

    public ServerThread(ServerInfo serverInfo) {
      this.serverInfo = serverInfo;
    }

    public void run() {
      // Looked up once per server. Each accepted connection gets its own callback instance, and if
      // instantiation fails, that connection is closed while the loop keeps accepting.
      Class<? extends ClientCallback> callbackClass = serverTypes.get(serverInfo.type);
      Socket socket = null;
      while (true) {
        try {
          socket = serverInfo.socket.accept();
          if (log.isInfoEnabled()) {
            serverInfo.print(new StringBuffer("Accept connection from ").append(socket.getRemoteSocketAddress()).append(" with port ").append(socket.getLocalPort()).toString());
          }
          ClientCallback callback = null;
          try {
            callback = callbackClass.newInstance();
          } catch (Exception e) {
            log.error(serverInfo.wrapMessage(e.getMessage()));
          }
          if (callback != null) {
            Thread clientThread = new ClientThread(serverInfo, socket, callback);
            clientThread.start();
          } else {
            SocketUtils.close(socket);
          }
        } catch (IOException e) {
          if (servers.containsKey(serverInfo.name)) {
            log.error(serverInfo.wrapMessage(e.getMessage()));
          }
          break;
        }
      }
    }
  }

  public static class ServerInfo {
    public String name;
    public String type;
    public ServerSocket socket;
    public Date startTime;
    public ServerStatus status = ServerStatus.LISTENING;
    /**
     * Synchronized because client threads add and remove themselves while shutdown copies the list
     * from another thread.
     */
    public List<ClientThread> clientThreads = Collections.synchronizedList(new ArrayList<ClientThread>());

    public ServerInfo(String name, String type, ServerSocket socket, Date startTime) {
      this.name = name;
      this.type = type;
      this.socket = socket;
      this.startTime = startTime;
    }

    /**
     * Unregisters before closing so the accept loop sees a deliberate stop. It iterates over a
     * copy because each ClientThread removes itself when its run ends.
     */
    void shutdown() {
      servers.remove(name);
      serverList.remove(this);
      print("Stop listening on " + socket.getLocalPort());
      SocketUtils.close(socket);
      for (ClientThread thread : new ArrayList<ClientThread>(clientThreads)) {
        print("Close connection from " + thread.socket.getRemoteSocketAddress());
        SocketUtils.close(thread.socket);
      }
    }

    /**
     * Equality is by name alone; serverList.remove in shutdown uses it.
     */
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (obj instanceof ServerInfo) {
        return name.equals(((ServerInfo) obj).name);
      }
      return false;
    }

    public void print(String message) {
      if (log.isInfoEnabled()) {
        log.info(new StringBuffer(name).append(">").append(message));
      }
    }

    /**
     * Prefixes the server name: name echo and message x give echo>x, and a null message becomes
     * the text null.
     */
    public String wrapMessage(String message) {
      return (new StringBuffer(String.valueOf(message).length() + name.length() + 1).append(name).append(">").append(message)).toString();
    }
  }

  public static void startConsole(int port) {
    startServer(CONSOLE_SERVER, CONSOLE_TYPE, port);
  }

  public static void stopConsole() {
    stopServer(CONSOLE_SERVER);
  }

  /**
   * The port defaults to 8989; a non-numeric first argument makes parseInt throw
   * NumberFormatException.
   */
  public static void main(String[] args) {
    int port = 8989;
    if (args.length >= 1) {
      port = Integer.parseInt(args[0]);
    }
    startConsole(port);
  }
}
