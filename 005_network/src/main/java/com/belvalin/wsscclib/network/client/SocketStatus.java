/*
 * Outcome codes for a client connect or transfer, each carrying a fixed human-readable message
 * returned by getMessage.
 */
package com.belvalin.wsscclib.network.client;

public enum SocketStatus {
  SUCCESS("成功"), UNKNOWN_HOST("主机不存在"), NO_SUCH_SERVICE("端口未侦听"), CONNECT_FAILED("连接失败"), TIMEOUT("通讯超时"), TRANSFER_FAILED("传输数据失败");
  private String message;

  private SocketStatus(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

}
