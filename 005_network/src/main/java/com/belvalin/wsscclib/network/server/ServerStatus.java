/*
 * Listening state of a managed server, each value carrying a fixed human-readable message.
 */
package com.belvalin.wsscclib.network.server;

public enum ServerStatus {
  LISTENING("侦听中"), BIND_FAILED("端口绑定失败");
  private String message;

  private ServerStatus(String message) {
    this.message = message;

  }

  public String getMessage() {
    return message;
  }

}
