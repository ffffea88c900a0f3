/*
 * Concrete Hibernate DAO for AdtDefine that relies entirely on the inherited
 * AbstractHibernateDaoImpl operations and adds nothing of its own.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtDefineDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;

public class AdtDefineDaoImpl extends AbstractHibernateDaoImpl<AdtDefine> implements AdtDefineDao {
}
