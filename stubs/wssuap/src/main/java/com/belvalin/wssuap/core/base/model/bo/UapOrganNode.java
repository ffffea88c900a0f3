// Stand-in for the maker's platform library com.belvalin.wssuap (core.base.model.bo): the organisation node of a user.
package com.belvalin.wssuap.core.base.model.bo;

import java.io.Serializable;

public class UapOrganNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String zone2;

    private String linkdataid;

    /** The zone (region code) of the node. */
    public String getZone2() {
        return zone2;
    }

    public void setZone2(String zone2) {
        this.zone2 = zone2;
    }

    /** The id of the record the node stands for. */
    public String getLinkdataid() {
        return linkdataid;
    }

    public void setLinkdataid(String linkdataid) {
        this.linkdataid = linkdataid;
    }
}
