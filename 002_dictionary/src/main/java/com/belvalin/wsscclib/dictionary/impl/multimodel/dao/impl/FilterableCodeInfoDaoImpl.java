/*
 * Adds filter-object queries on top of the code and name queries of TemplateCodeInfoDaoImpl, with
 * subclasses turning an F into Criteria restrictions through the abstract filter method. Each
 * query starts from createCriteria(status), may add an exact or like condition on code or name,
 * hands the F to filter, then sorts with filterOrder. Overloads without a status pass
 * Boolean.TRUE. The search path reuses filter through the filterSearch override.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.dao.impl;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.multimodel.dao.FilterableCodeInfoDao;
import com.belvalin.wsscclib.dictionary.spec.Filterable;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.CodeNameSearchDTO;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * 实现类接口扩展实现{@link FilterableCodeInfoDaoImpl}
 * @param <T> 字典表类型
 * @param <V> Category类型
 * @param <F> 过滤查询类型
 */
public abstract class FilterableCodeInfoDaoImpl<T extends TemplateCodeInfo<T, V, F> & Filterable<F>, V, F> extends TemplateCodeInfoDaoImpl<T, V, F> implements FilterableCodeInfoDao<T, V, F> {

    /**
     * Exact match on code, then the subclass filter; filter receives the F as given, including
     * null, so implementations must handle a null F here.
     */
    public List<T> findByFilter(String code, F filter, Boolean status) {
        Criteria criteria = createCriteria(status);
        criteria.add(Restrictions.eq("code", code));
        filter(criteria, filter);
        filterOrder(criteria);
        return criteria.list();
    }

    public List<T> findByFilter(String code, F filter) {
        return findByFilter(code, filter, Boolean.TRUE);
    }

    public List<T> findByFilter(F filter, Boolean status) {
        Criteria criteria = createCriteria(status);
        filter(criteria, filter);
        filterOrder(criteria);
        return criteria.list();
    }

    public List<T> findByFilter(F filter) {
        return findByFilter(filter, Boolean.TRUE);
    }

    /**
     * Takes the first row of the list sorted by filterOrder, so with duplicates the first in that
     * sort wins; an empty result gives null.
     */
    public T findUniqueByFilter(String code, F filter, Boolean status) {
        List<T> list = findByFilter(code, filter, status);
        return CollectionUtils.isNotEmpty(list) ? list.get(0) : null;
    }

    public T findUniqueByFilter(String code, F filter) {
        return findUniqueByFilter(code, filter, Boolean.TRUE);
    }

    /**
     * These shorter forms query valid rows only by passing Boolean.TRUE.
     */
    public List<T> findByCodeLikeAndFilter(String code, CodeNameDAO.MatchMode matchMode, F filter) {
          return  findByCodeLikeAndFilter(code,matchMode,filter,Boolean.TRUE);
    }

    public List<T> findByNameLikeAndFilter(String name, CodeNameDAO.MatchMode matchMode, F filter) {
        return findByNameLikeAndFilter(name,matchMode,filter,Boolean.TRUE);
    }

    /**
     * Same steps as findByCodeLike in the parent, with the subclass filter added before sorting; a
     * null matchMode makes the code match exact.
     */
    @Override
    public List<T> findByCodeLikeAndFilter(String code, CodeNameDAO.MatchMode matchMode, F filter, Boolean status) {
        Criteria criteria = createCriteria(status);
        filterLike(criteria, "code", code, matchMode);
        filter(criteria, filter);
        filterOrder(criteria);
        return criteria.list();
    }

    @Override
    public List<T> findByNameLikeAndFilter(String name, CodeNameDAO.MatchMode matchMode, F filter, Boolean status) {
        Criteria criteria = createCriteria(status);
        filterLike(criteria, "name", name, matchMode);
        filter(criteria, filter);
        filterOrder(criteria);
        return criteria.list();
    }



    /**
     * 过滤实现
     *
     * @param criteria 查询条件对象
     * @param filter   过滤查询数据结构
     */
    protected abstract void filter(Criteria criteria, F filter);


    /**
     * The filter is applied only for a SimpleCodeInfoSearchDTO with a non-null filter, unlike the
     * findBy methods. The parent then adds status, code, name, parent and ordering to the same
     * Criteria; restrictions combine with AND, so adding the filter first does not change the rows
     * returned.
     */
    @Override
    protected <S extends CodeNameSearchDTO> Criteria filterSearch(Criteria criteria, S searchDTO, Boolean status) {
        if (searchDTO instanceof SimpleCodeInfoSearchDTO) {
            SimpleCodeInfoSearchDTO<T, V, F> codeInfoSearchDTO = (SimpleCodeInfoSearchDTO<T, V, F>) searchDTO;
            if (codeInfoSearchDTO.getFilter() != null) {
                filter(criteria, codeInfoSearchDTO.getFilter());
            }
        }
        return super.filterSearch(criteria, searchDTO, status);
    }
}
