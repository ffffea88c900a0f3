// Stand-in for the maker's library com.belvalin.framework (core5.business.context): time and address of a business call.
package com.belvalin.framework.core5.business.context;

import java.io.Serializable;
import java.util.Date;

public class Environment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date currentDate;

    private String ipAddress;

    /** The time the call started, when set; else now. */
    public Date getCurrentDate() {
        return currentDate == null ? new Date() : currentDate;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
