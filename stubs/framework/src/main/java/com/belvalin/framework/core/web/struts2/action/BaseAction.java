// Stand-in for the maker's library com.belvalin.framework (core.web.struts2.action): base of the Struts2 actions,
// with the servlet request, response and session and the value object as the action's model.
package com.belvalin.framework.core.web.struts2.action;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;

public class BaseAction extends ActionSupport implements ServletRequestAware, ServletResponseAware, SessionAware,
        ModelDriven<ValueObject> {

    private static final long serialVersionUID = 1L;

    private HttpServletRequest servletRequest;

    private HttpServletResponse servletResponse;

    private Map session;

    public void setServletRequest(HttpServletRequest request) {
        this.servletRequest = request;
    }

    public void setServletResponse(HttpServletResponse response) {
        this.servletResponse = response;
    }

    public void setSession(Map session) {
        this.session = session;
    }

    protected HttpServletRequest getServletRequest() {
        return servletRequest != null ? servletRequest : ServletActionContext.getRequest();
    }

    protected HttpServletResponse getServletResponse() {
        return servletResponse != null ? servletResponse : ServletActionContext.getResponse();
    }

    /** The HTTP session attributes as a map. */
    protected Map getSession() {
        return session != null ? session : ActionContext.getContext().getSession();
    }

    /** The work of the action; its result name. */
    protected String operate() {
        return SUCCESS;
    }

    @Override
    public String execute() throws Exception {
        return operate();
    }

    /** The value object the request parameters fill; none here. */
    public ValueObject getValueObject() {
        return null;
    }

    public ValueObject getModel() {
        return getValueObject();
    }
}
