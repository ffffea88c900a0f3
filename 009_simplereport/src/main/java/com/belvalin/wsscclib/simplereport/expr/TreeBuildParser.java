package com.belvalin.wsscclib.simplereport.expr;

import com.belvalin.wsscclib.simplereport.expr.java_cup.runtime.Scanner;
import com.belvalin.wsscclib.simplereport.expr.java_cup.runtime.Symbol;
import com.belvalin.wsscclib.simplereport.expr.java_cup.runtime.SymbolFactory;
import com.belvalin.wsscclib.simplereport.expr.java_cup.runtime.lr_parser;

import java.util.Stack;

public class TreeBuildParser extends lr_parser {

  public TreeBuildParser() {super();}

  public TreeBuildParser(Scanner s) {super(s);}

  public TreeBuildParser(Scanner s, SymbolFactory sf) {super(s,sf);}

  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
""});

  public short[][] production_table() {return _production_table;}

  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
""});

  public short[][] action_table() {return _action_table;}

  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
""});

  public short[][] reduce_table() {return _reduce_table;}

  protected CUP$TreeBuildParser1$actions action_obj;

  protected void init_actions()
    {
      action_obj = new CUP$TreeBuildParser1$actions(this);
    }

  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    Stack                      stack,
    int                        top)
    throws java.lang.Exception
  {
    return action_obj.CUP$TreeBuildParser1$do_action(act_num, parser, stack, top);
  }

  public int start_state() {return 0;}
  public int start_production() {return 1;}

  public int EOF_sym() {return 0;}

  public int error_sym() {return 1;}


}
