// Stand-in for the maker's platform library com.belvalin.wssip: sign-in is not rebuilt. This filter signs every
// HTTP session in as the operator its init parameters name (no password check) and binds the business context of
// each request to it.
package com.belvalin.wssip.web;

import java.io.IOException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wssuap.core.base.model.bo.UapOrganNode;
import com.belvalin.wssuap.core.base.model.bo.UapUser;

public class SignInFilter implements Filter {

    public static final String OPERATOR = "com.belvalin.wssip.operator";

    public static final String ORGAN_NODE = "com.belvalin.wssuap.organnode";

    public static final String DOMAIN_CODE = "com.belvalin.wssuap.domain.code";

    public static final String APPLICATION_CODE = "com.belvalin.wssuap.application.code";

    private FilterConfig config;

    public void init(FilterConfig filterConfig) {
        this.config = filterConfig;
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        if (session.getAttribute(OPERATOR) == null) {
            signIn(session);
        }
        UapUser user = (UapUser) session.getAttribute(OPERATOR);
        BusinessContext context = new BusinessContext();
        context.setSession(session);
        context.getUserContext().setOperator(user);
        context.getUserContext().setOperatorId(user.getUserId());
        context.getUserContext().setOperatorName(user.getUserName());
        context.getEnvironment().setCurrentDate(new Date());
        context.getEnvironment().setIpAddress(request.getRemoteAddr());
        BusinessContextUtils.setContext(context);
        try {
            chain.doFilter(request, response);
        } finally {
            BusinessContextUtils.clear();
        }
    }

    private void signIn(HttpSession session) {
        UapUser user = new UapUser();
        user.setUserId(parameter("userId", "admin"));
        user.setUserName(parameter("userName", "admin"));
        UapOrganNode organNode = new UapOrganNode();
        organNode.setZone2(parameter("zone2", null));
        organNode.setLinkdataid(parameter("linkdataid", null));
        session.setAttribute(OPERATOR, user);
        session.setAttribute(ORGAN_NODE, organNode);
        session.setAttribute(DOMAIN_CODE, parameter("domainCode", null));
        session.setAttribute(APPLICATION_CODE, parameter("applicationCode", null));
    }

    private String parameter(String name, String defaultValue) {
        String value = config == null ? null : config.getInitParameter(name);
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    public void destroy() {
    }
}
