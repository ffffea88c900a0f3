package com.belvalin.wsscclib.simplereport.expr.java_cup.runtime;

import java_cup.runtime.Symbol;

/** This interface allows users of <tt>lr_parser</tt> to create
 *  customized {@link Symbol} objects.
 */

public interface SymbolFactory {

  /** Create a symbol that represents the beginning of input. */
  public Symbol startSymbol(String name, int id, int state);

  /** Create a symbol for a new token.
   *  @param id identifies the kind of token (typically one of the final
   *		terminal fields in the parser)
   *  @param left a marker for the start of the token in the input stream
   *  @param right a marker for the end of the token in the input stream
   */
  public Symbol newSymbol(String name, int id, Symbol left, Symbol right, Object value);
  /**
   * Same as the overload above, but takes no value for the symbol.
   */
  public Symbol newSymbol(String name, int id, Symbol left, Symbol right);

  /** Create a symbol for a new token.
   *  Left and right are both derived from the current token
   *  position.
   *  @param id identifies the kind of token (typically one of the final
   *		terminal fields in the parser)
   */
  public Symbol newSymbol(String name, int id, Object value);
  /**
   * Takes no value, and left and right still come from the current token position.
   */
  public Symbol newSymbol(String name, int id);
};
