/*
 * Renders a classpath template into a writer through one Velocity engine built lazily on the first
 * parse and reused after that. parse merges the template at location with a VelocityContext made
 * from the context map, then flushes the writer. Any failure, engine setup included, becomes a
 * TemplateParseException whose message names the location.
 */
package com.belvalin.wsscclib.simplereport.template.impl;

import com.belvalin.wsscclib.simplereport.template.TemplateParseException;
import com.belvalin.wsscclib.simplereport.template.TemplateParser;

import java.io.Writer;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.CommonsLogLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Parser type "velocity": renders a Velocity template found on the classpath, with the entries of
 * the template context as its variables.
 */
public class VelocityTemplateParser implements TemplateParser<VelocityTemplateConfig> {

    private VelocityTemplateConfig templateConfig;

    /** Encoding of the template files. */
    private final String encoding = "utf-8";

    private VelocityEngine engine;

    public String getParserType() {
        return "velocity";
    }

    public void setTemplateConfig(VelocityTemplateConfig templateConfig) {
        this.templateConfig = templateConfig;
    }

    /**
     * Synchronized, so concurrent first calls build only one engine; the field is assigned only
     * after init succeeds, so a failed init leaves it null and the next call tries again.
     */
    private synchronized VelocityEngine getEngine() throws Exception {
        if (engine == null) {
            VelocityEngine velocityEngine = new VelocityEngine();
            velocityEngine.setProperty(RuntimeConstants.RESOURCE_LOADER, "classpath");
            velocityEngine.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
            velocityEngine.setProperty(RuntimeConstants.INPUT_ENCODING, encoding);
            velocityEngine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, CommonsLogLogChute.class.getName());
            velocityEngine.init();
            engine = velocityEngine;
        }
        return engine;
    }

    public void parse(Writer writer, String location, Object templateContext) throws TemplateParseException {
        try {
            // templateContext must be a Map, or the cast throws ClassCastException, which is
            // wrapped like every other failure; location is looked up on the classpath.
            getEngine().mergeTemplate(location, encoding, new VelocityContext((Map) templateContext), writer);
            writer.flush();
        } catch (Exception e) {
            throw new TemplateParseException("模板" + location + "解析出错", e);
        }
    }
}
