// Stand-in for the maker's library com.belvalin.framework (core5.business.context): the operator of a business call.
package com.belvalin.framework.core5.business.context;

import java.io.Serializable;

public class UserContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String operatorId;

    private String operatorName;

    private Object operator;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /** The signed-in user object. */
    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }
}
