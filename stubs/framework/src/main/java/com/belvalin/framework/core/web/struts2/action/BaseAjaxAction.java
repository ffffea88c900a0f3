// Stand-in for the maker's library com.belvalin.framework (core.web.struts2.action): base of the actions that answer
// with text (JSON) written straight into the response; their result "ajax" renders nothing more.
package com.belvalin.framework.core.web.struts2.action;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class BaseAjaxAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    private boolean written;

    /** Writes data as the response body (text/html, UTF-8, as ExtJS uploads need); null writes nothing. */
    protected void createJSonData(String data) {
        if (data == null || written) {
            return;
        }
        HttpServletResponse response = getServletResponse();
        response.setContentType("text/html;charset=UTF-8");
        try {
            PrintWriter writer = response.getWriter();
            writer.write(data);
            writer.flush();
            written = true;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the response", e);
        }
    }

    /** The response body; none here. */
    @Override
    protected String operate() {
        return null;
    }

    @Override
    public String execute() {
        createJSonData(operate());
        return "ajax";
    }
}
