/*
 * Caller-supplied work run over a connected client socket; its return value becomes the transfer
 * result.
 */
package com.belvalin.wsscclib.network.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public interface SocketCallback<T> {
  public T callback(Socket socket, InputStream inputStream, OutputStream outputStream) throws IOException;
}
