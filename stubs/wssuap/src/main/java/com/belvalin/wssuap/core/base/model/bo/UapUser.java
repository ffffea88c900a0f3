// Stand-in for the maker's platform library com.belvalin.wssuap (core.base.model.bo): a user of the platform.
package com.belvalin.wssuap.core.base.model.bo;

import java.io.Serializable;

import com.belvalin.wssuap.core.authentic.connector.AuthenticationUser;

public class UapUser implements AuthenticationUser, Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
