package com.belvalin.wsscclib.simplereport.utils;

/**
 * Text helpers for the report templates.
 */
public class StringUtils {

    /**
     * The text as HTML: &amp;, &lt;, &gt; and &quot; escaped, line breaks as &lt;br/&gt;. Null gives
     * an empty string.
     */
    public static String toHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\r': break;
            case '\n': sb.append("<br/>"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
