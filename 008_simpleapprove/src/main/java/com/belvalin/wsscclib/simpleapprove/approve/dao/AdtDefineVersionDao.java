/*
 * Data access for AdtDefineVersion rows, adding a lookup of every version stored under one
 * definition code.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;

import java.util.List;

public interface AdtDefineVersionDao extends AbstractHibernateDao<AdtDefineVersion> {
    /**
     * 某个流程自定义的所有版本
     * @param code 流程自定义标识
     * @return
     */
    List<AdtDefineVersion> listByDefine(String code);
}
