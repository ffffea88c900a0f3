/*
 * Records whether a client socket outcome arose while connecting or while transferring.
 */
package com.belvalin.wsscclib.network.client;

public enum SocketPhase {
  CONNECT, TRANSFER
}
