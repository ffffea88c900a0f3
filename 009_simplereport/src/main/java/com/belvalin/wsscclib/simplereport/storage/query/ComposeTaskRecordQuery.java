/*
 * A compose query typed by ComposeTaskRecordQueryFilters, with all behavior inherited from the
 * base class.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.wsscclib.pagequery.impl.compose.impl.BaseHibernateComposeQueryImpl;

public class ComposeTaskRecordQuery extends BaseHibernateComposeQueryImpl<ComposeTaskRecordQueryFilters> {

}
