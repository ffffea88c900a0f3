// Stand-in for the maker's platform library com.belvalin.wssuap (client.simpleapprove): the rights platform is not
// rebuilt; every signed-in user may use the configured catalog codes.
package com.belvalin.wssuap.client.simpleapprove;

import java.util.ArrayList;
import java.util.List;

import com.belvalin.wssuap.core.authentic.connector.AuthenticationUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

public class InMemorySimpleApproveService implements SimpleApproveService {

    private String[] catalogCodes = new String[0];

    /** The catalog codes granted (a Spring list or a comma-separated value). */
    public void setCatalogCodes(String[] catalogCodes) {
        this.catalogCodes = catalogCodes;
    }

    /** The configured catalogs for a user; none without one. */
    public List<UapSaCatalog> getAuthResources(AuthenticationUser user, String domainCode, String applicationCode) {
        List<UapSaCatalog> catalogs = new ArrayList<UapSaCatalog>();
        if (user != null) {
            for (String code : catalogCodes) {
                catalogs.add(new UapSaCatalog(code.trim()));
            }
        }
        return catalogs;
    }
}
