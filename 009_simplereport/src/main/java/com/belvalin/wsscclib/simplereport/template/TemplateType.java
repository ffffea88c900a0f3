/*
 * Three output kinds; the generator maps each to a template and uses its lowercase name in file
 * names.
 */
package com.belvalin.wsscclib.simplereport.template;

public enum TemplateType {

    RAW, VIEW, EDIT

}
