// Stand-in for the maker's platform library com.belvalin.wssip (commons.autocomplete): the filters of an
// auto-complete query, the text typed so far.
package com.belvalin.wssip.commons.autocomplete;

import java.io.Serializable;

import com.belvalin.wsscclib.pagequery.Filters;

public class AutoCompleteFilters implements Filters, Serializable {

    private static final long serialVersionUID = 1L;

    private String query;

    public AutoCompleteFilters() {
    }

    /** The free text typed. */
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
