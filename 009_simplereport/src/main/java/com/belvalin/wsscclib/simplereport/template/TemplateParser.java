/*
 * Contract for a template engine: it names its type, takes a config and renders a template
 * location into a writer.
 */
package com.belvalin.wsscclib.simplereport.template;

import java.io.Writer;

public interface TemplateParser<C extends TemplateConfig> {

    public String getParserType();

    public void setTemplateConfig(C templateConfig);

    public void parse(Writer writer, String location, Object templateContext) throws TemplateParseException;
}
