// Stand-in for the maker's platform library com.belvalin.wssuap (simpleapprove.model.bo): an approval catalog a user may use.
package com.belvalin.wssuap.simpleapprove.model.bo;

import java.io.Serializable;

public class UapSaCatalog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public UapSaCatalog() {
    }

    public UapSaCatalog(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
