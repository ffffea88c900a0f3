/*
 * Closes any Closeable quietly, returning at once on null and swallowing an IOException from
 * close, so cleanup code need not handle either case.
 */
package com.belvalin.wsscclib.network.util;

import java.io.Closeable;
import java.io.IOException;

public class SocketUtils {
  /**
   * 关闭Socket或ServerSocket,忽略null和关闭时的异常
   */
  public static void close(Closeable socket) {
    if (socket == null) {
      return;
    }
    try {
      socket.close();
    } catch (IOException e) {
      // 已关闭或关闭失败,忽略
    }
  }
}
