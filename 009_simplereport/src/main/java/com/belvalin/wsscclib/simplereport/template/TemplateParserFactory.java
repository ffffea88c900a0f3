/*
 * Dispatches rendering to template parsers that are registered under their type name.
 */
package com.belvalin.wsscclib.simplereport.template;

import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateParserFactory {

    /**
     * Keyed by getParserType; a later parser with the same type replaces an earlier one.
     */
    private final Map<String, TemplateParser<TemplateConfig>> parsers = new HashMap<String, TemplateParser<TemplateConfig>>();

    public void setParsers(List<TemplateParser<TemplateConfig>> parsers) {
        for (TemplateParser<TemplateConfig> parser : parsers) {
            this.parsers.put(parser.getParserType(), parser);
        }
    }

    /**
     * An unregistered type throws IllegalArgumentException, and a parser's checked
     * TemplateParseException is rethrown unchecked.
     */
    public void parse(Writer writer, String parserType, String location, Object templateContext) {
        TemplateParser<TemplateConfig> parser = this.parsers.get(parserType);
        if (parser == null) {
            throw new IllegalArgumentException("不存在" + parserType + "模板解析器");
        }
        try {
            parser.parse(writer, location, templateContext);
        } catch (TemplateParseException e) {
            throw new RuntimeException(e);
        }
    }

    public void parse(Writer writer, String locationWithType, Object templateContext) {
        // The string must contain a colon. For example, velocity:a/b.vm gives type velocity and
        // location a/b.vm, and any text after a second colon is dropped.
        String[] typeAndLocation = locationWithType.split(":");
        this.parse(writer, typeAndLocation[0], typeAndLocation[1], templateContext);
    }

    public void parse(Writer writer, List<String> locationWithTypes, Object templateContext) {
        // Templates render in list order into the same writer.
        for (String locationWithType : locationWithTypes) {
            this.parse(writer, locationWithType, templateContext);
        }
    }
}
