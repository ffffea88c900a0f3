/*
 * Marker interface with no members, used to bound a parser's configuration type.
 */
package com.belvalin.wsscclib.simplereport.template;

public interface TemplateConfig {

}
