/*
 * Turns a byte stream into tokens one at a time: next_token skips whitespace, notes the start
 * offset, then picks the token from the first character and looks one character ahead for
 * two-character operators, position names and multi-digit numbers. peek and read share the
 * lookahead in next and the count in pos, so every character must be taken through read to keep
 * offsets right.
 */
package com.belvalin.wsscclib.simplereport.expr;

import java.io.IOException;
import java.io.InputStream;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;

/**
 * Scanner of the formula language (terminals of Symbols): positions such as H3 or L12 (letter
 * upper-cased), integer numbers, the operators and ';'. Blanks are skipped; any other character
 * throws, so the parse fails.
 */
public class Lexer implements Scanner {
    private final InputStream in;

    private int next;

    /**
     * Stays -1 until the first peek loads a character; after that it counts the characters
     * consumed, which is also the offset of the character held in next.
     */
    private int pos = -1;

    public Lexer(InputStream in) {
        this.in = in;
    }

    /**
     * Loads the first character lazily, so creating the Lexer reads nothing from the stream.
     */
    private int peek() throws IOException {
        if (pos < 0) {
            next = in.read();
            pos = 0;
        }
        return next;
    }

    /**
     * Returns the lookahead and loads the one after it; on "H1" the first call returns 'H' and
     * leaves pos at 1.
     */
    private int read() throws IOException {
        int c = peek();
        next = in.read();
        pos++;
        return c;
    }

    /**
     * The right edge is the current pos, one past the token's last character: "H12" at the start
     * of input spans 0 to 3.
     */
    private Symbol symbol(int sym, int left, Object value) {
        return new Symbol(sym, left, pos, value);
    }

    public Symbol next_token() throws Exception {
        while (peek() != -1 && Character.isWhitespace((char) peek())) {
            read();
        }
        int left = pos;
        int c = read();
        switch (c) {
        // The end-of-input symbol carries no position.
        case -1: return new Symbol(Symbols.EOF);
        case ';': return symbol(Symbols.SEMI, left, null);
        case '+': return symbol(Symbols.PLUS, left, null);
        case '-': return symbol(Symbols.MINUS, left, null);
        case '*': return symbol(Symbols.TIMES, left, null);
        case '/': return symbol(Symbols.DIVIDE, left, null);
        case '%': return symbol(Symbols.MOD, left, null);
        case '(': return symbol(Symbols.LPAREN, left, null);
        case ')': return symbol(Symbols.RPAREN, left, null);
        case '<':
            if (peek() == '=') { read(); return symbol(Symbols.LTEQ, left, null); }
            // "<>" and "!=" both give NOTEQ.
            if (peek() == '>') { read(); return symbol(Symbols.NOTEQ, left, null); }
            return symbol(Symbols.LT, left, null);
        case '>':
            if (peek() == '=') { read(); return symbol(Symbols.GTEQ, left, null); }
            return symbol(Symbols.GT, left, null);
        case '=':
            if (peek() == '=') { read(); return symbol(Symbols.EQEQ, left, null); }
            return symbol(Symbols.EQ, left, null);
        case '!':
            if (peek() == '=') { read(); return symbol(Symbols.NOTEQ, left, null); }
            // A lone '!' falls through to the exception below.
            break;
        case 'H': case 'h': case 'L': case 'l':
            if (isDigit(peek())) {
                // The value is the upper-cased letter plus its digits, so "h7" becomes "H7"; the
                // reduce actions cast it to String and PosVariable.getIndex parses from its second
                // character.
                return symbol(Symbols.POS, left, Character.toUpperCase((char) c) + digits());
            }
            break;
        default:
            if (isDigit(c)) {
                // Only unsigned digits are read here, because '-' is its own token; a number
                // beyond int range makes Integer.valueOf throw NumberFormatException instead.
                return symbol(Symbols.NUMBER, left, Integer.valueOf((char) c + digits()));
            }
        }
        // Also reached for an H or L with no digit after it.
        throw new Exception("Illegal character '" + (char) c + "' at " + left);
    }

    private String digits() throws IOException {
        StringBuffer buffer = new StringBuffer();
        while (isDigit(peek())) {
            buffer.append((char) read());
        }
        return buffer.toString();
    }

    private static boolean isDigit(int c) {
        return c >= '0' && c <= '9';
    }
}
