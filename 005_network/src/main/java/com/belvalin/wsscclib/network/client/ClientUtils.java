/*
 * Opens a client TCP connection and runs a caller-supplied SocketCallback over its streams,
 * reporting failures either by exception or as a status in a SocketResult. connect runs first and
 * marks the CONNECT phase. The socket-based transfer then marks TRANSFER, runs the callback and
 * closes the socket. A null SocketResult makes both steps rethrow instead.
 */
package com.belvalin.wsscclib.network.client;

import com.belvalin.wsscclib.network.util.SocketUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientUtils {
  public static Log log = LogFactory.getLog(ClientUtils.class);
  /**
   * Runs the transfer only if connect left the status at SUCCESS. Phase and status together then
   * tell where it failed: TRANSFER with TIMEOUT is a read timeout, and CONNECT with TIMEOUT is a
   * connect timeout.
   */
  public static <T> SocketResult<T> transfer(String hostname, int port, int connectTimeoutInMilliseconds, int transferTimeoutInMilliseconds, SocketCallback<T> callback) throws IOException {
    SocketResult<T> result = new SocketResult<T>();
    Socket socket = connect(hostname, port, connectTimeoutInMilliseconds, result);
    if (result.getStatus() == SocketStatus.SUCCESS) {
      transfer(socket, transferTimeoutInMilliseconds, callback, result);
    }
    return result;
  }
  /**
   * With a non-null socketResult, read timeouts and socket errors become TIMEOUT or
   * TRANSFER_FAILED and null is returned, while other IOExceptions always propagate. The finally
   * block closes the socket in every case, so the callback must be done with it before it returns.
   */
  public static <T> T transfer(Socket socket, int timeoutInMilliseconds, SocketCallback<T> callback, SocketResult<T> socketResult) throws IOException {
    if (socketResult != null) {
      socketResult.setStatus(SocketStatus.SUCCESS);
      socketResult.setPhase(SocketPhase.TRANSFER);
    }
    T result = null;
    try {
      socket.setSoTimeout(timeoutInMilliseconds);
      result = callback.callback(socket, socket.getInputStream(), socket.getOutputStream());
      if (socketResult != null) {
        socketResult.setResult(result);
      }
    } catch (SocketTimeoutException e) {
      if (socketResult != null) {
        socketResult.setStatus(SocketStatus.TIMEOUT);
      } else {
        throw e;
      }
    } catch (SocketException e) {
      if (socketResult != null) {
        socketResult.setStatus(SocketStatus.TRANSFER_FAILED);
      } else {
        throw e;
      }
    } catch (IOException e) {
      throw e;
    } finally {
      SocketUtils.close(socket);
    }
    return result;
  }
  /**
   * With a non-null result, known connect failures become statuses and the unconnected socket is
   * still returned, so callers must check the status first. A timeout of zero means no limit.
   */
  public static <T> Socket connect(String hostname, int port, int timeoutInMilliseconds, SocketResult<T> result) throws IOException {
    if (log.isDebugEnabled()) {
      log.debug(new StringBuffer(100).append("Connect to ").append(hostname).append(":").append(port));
    }
    if (result != null) {
      result.setStatus(SocketStatus.SUCCESS);
      result.setPhase(SocketPhase.CONNECT);
    }
    Socket socket = null;
    try {
      socket = new Socket();
      socket.connect(new InetSocketAddress(hostname, port), timeoutInMilliseconds);
    } catch (UnknownHostException e) {
      if (result == null) {
        throw e;
      } else {
        result.setStatus(SocketStatus.UNKNOWN_HOST);
      }

    } catch (ConnectException e) {
      if (result == null) {
        throw e;
      } else {
        result.setStatus(SocketStatus.NO_SUCH_SERVICE);
      }

    } catch (NoRouteToHostException e) {
      if (result == null) {
        throw e;
      } else {
        result.setStatus(SocketStatus.CONNECT_FAILED);
      }

    } catch (SocketTimeoutException e) {
      if (result == null) {
        throw e;
      } else {
        result.setStatus(SocketStatus.TIMEOUT);
      }

    } catch (IOException e) {
      throw e;
    }
    return socket;
  }
}
