/*
 * Holds the outcome of one client socket exchange: a status, the phase reported with it, and the
 * callback's typed result, each set after construction.
 */
package com.belvalin.wsscclib.network.client;

public class SocketResult<T> {
  private SocketStatus status;
  private SocketPhase phase;
  private T result;

  public SocketStatus getStatus() {
    return status;
  }

  public void setStatus(SocketStatus status) {
    this.status = status;
  }

  public SocketPhase getPhase() {
    return phase;
  }

  public void setPhase(SocketPhase phase) {
    this.phase = phase;
  }

  public T getResult() {
    return result;
  }

  public void setResult(T result) {
    this.result = result;
  }
}
