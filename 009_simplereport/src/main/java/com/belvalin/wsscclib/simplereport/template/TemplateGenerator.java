/*
 * Renders a report definition into JSP output through pluggable template parsers. getInstance
 * loads the report's context and places it, with a width and an annotation, into a template
 * context. generate then looks up the template location for each output type and hands it to the
 * parser factory. The factory, the encoding and the type-to-template map are static, so setting
 * them on any instance changes them for all, and the factory must be set before the first
 * generate. Output can go to a writer, a stream, or one file per type in a directory.
 */
package com.belvalin.wsscclib.simplereport.template;

import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class TemplateGenerator {

    /**
     * Defaults give each type a location written as parser type, colon, resource path, which the
     * parser factory splits apart.
     */
    private static Map<TemplateType, String> templateMap = new HashMap<TemplateType, String>();

    private static TemplateParserFactory templateParserFactory;

    /**
     * Charset used by the stream-based generate; it is utf-8 unless setEncoding replaces it.
     */
    private static String encoding = "utf-8";

    private BbContext bbContext;

    private TemplateContext templateContext;

    static {
        templateMap.put(TemplateType.RAW,
                "velocity:com/belvalin/wsscclib/simplereport/template/report_raw.vm");
        templateMap.put(TemplateType.VIEW,
                "velocity:com/belvalin/wsscclib/simplereport/template/report_view.vm");
        templateMap.put(TemplateType.EDIT,
                "velocity:com/belvalin/wsscclib/simplereport/template/report_edit.vm");
    }

    public void setTemplateParserFactory(TemplateParserFactory templateParserFactory) {
        TemplateGenerator.templateParserFactory = templateParserFactory;
    }

    public void setEncoding(String encoding) {
        TemplateGenerator.encoding = encoding;
    }

    /**
     * Replaces every default rather than merging with them; keys must be exact enum names such as
     * RAW, VIEW or EDIT.
     */
    public void setTemplateMap(Map<String, String> templateMap) {
        TemplateGenerator.templateMap.clear();
        for (Map.Entry<String, String> entry : templateMap.entrySet()) {
            TemplateType templateType = TemplateType.valueOf(entry.getKey());
            if (templateType != null) {
                TemplateGenerator.templateMap.put(templateType, entry.getValue());
            }
        }
    }

    /**
     * Private, so instances come only from getInstance, which fills both instance fields.
     */
    private TemplateGenerator() {

    }

    public static TemplateGenerator getInstance(String reportId, int width) {
        TemplateGenerator templateGenerator = new TemplateGenerator();
        BbContext bbContext = BbBuilderFactory.createBbContext(reportId);
        TemplateContext templateContext = new TemplateContext();
        // Templates see the report context under "context" and extra values under "extend".
        templateContext.put("context", bbContext);
        Map<String, Object> extend = new HashMap<String, Object>();
        // The width is stored boxed as an Integer.
        extend.put("width", width);
        extend.put("topannotate", StringUtils.toHtml(bbContext.getTemplate().getTopannotate()));
        templateContext.put("extend", extend);
        templateGenerator.templateContext = templateContext;
        templateGenerator.bbContext = bbContext;
        return templateGenerator;
    }

    public TemplateGenerator generate(Writer writer, TemplateType templateType) {
        templateParserFactory.parse(writer, templateMap.get(templateType), templateContext);
        return this;
    }

    public TemplateGenerator generate(OutputStream out, TemplateType templateType) {
        try {
            // An unknown encoding name is rethrown as an unchecked exception; the writer is
            // flushed so that everything reaches the stream.
            Writer writer = new OutputStreamWriter(out, encoding);
            this.generate(writer, templateType);
            writer.flush();
            return this;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public TemplateGenerator generate(String path, TemplateType... templateTypes) throws IOException {

        // The path is created along with any missing parent directories; an existing path that is
        // not a directory is rejected.
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new IllegalArgumentException("无法创建目录" + path);
            }
        } else {
            if (!file.isDirectory()) {
                throw new IllegalArgumentException(path + "不是有效的目录");
            }
        }

        for (TemplateType templateType : templateTypes) {
            // Each type gets its own file, named definition id, underscore, lowercase type, then
            // .jsp. For example, id R1 with VIEW gives R1_view.jsp, and an existing file is
            // overwritten.
            OutputStream out = new FileOutputStream(new StringBuffer(file.getAbsolutePath()).append(File.separator)
                            .append(bbContext.getDefinition().getId()).append("_")
                            .append(templateType.name().toLowerCase()).append(".jsp").toString());
            try {
                this.generate(out, templateType);
            } finally {
                // Closing in finally releases the file even when rendering throws.
                out.close();
            }
        }

        return this;

    }

    public TemplateGenerator generateAll(String path) throws IOException {
        // Renders in the enum's declaration order: RAW, VIEW, then EDIT.
        return this.generate(path, TemplateType.values());
    }

}
