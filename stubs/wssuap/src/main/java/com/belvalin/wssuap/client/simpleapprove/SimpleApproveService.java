// Stand-in for the maker's platform library com.belvalin.wssuap (client.simpleapprove): the approval rights service.
package com.belvalin.wssuap.client.simpleapprove;

import java.util.List;

import com.belvalin.wssuap.core.authentic.connector.AuthenticationUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

public interface SimpleApproveService {

    /** The approval catalogs the user may use in the application of the domain. */
    List<UapSaCatalog> getAuthResources(AuthenticationUser user, String domainCode, String applicationCode);
}
