/*
 * Map from names to values that a template reads, such as context and extend.
 */
package com.belvalin.wsscclib.simplereport.template;

import java.util.HashMap;

public class TemplateContext extends HashMap<String, Object> {

}
