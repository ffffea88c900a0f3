/*
 * Builds every dictionary lookup as a Hibernate Criteria over the entity class and returns
 * criteria.list(). Queries start from createCriteria, may be narrowed by status and parent, get
 * exact or like conditions on code and name through filterLike, and end in filterOrder. The
 * status, parent and order helpers ask GenericsUtils for the class at index 0 of getClass() and
 * add their condition only when that class is Statusable, Parentable or Orderable, so one
 * implementation serves dictionary types with or without valid, parent and order properties.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.multimodel.dao.TemplateCodeInfoDao;
import com.belvalin.wsscclib.dictionary.spec.Orderable;
import com.belvalin.wsscclib.dictionary.spec.Parentable;
import com.belvalin.wsscclib.dictionary.spec.Statusable;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.CodeNameSearchDTO;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 字典实现类库接口DAO公共实现
 * @param <T> 字典表类型
 * @param <V> Category类型
 * @param <F> 过滤查询类型
 */
public class TemplateCodeInfoDaoImpl<T extends TemplateCodeInfo<T, V, F>, V, F> extends AbstractHibernateDaoImpl<T> implements TemplateCodeInfoDao<T, V, F> {

    /**
     * Passes Boolean.TRUE; for a non-Statusable entity the status is ignored and all rows with the
     * code come back.
     */
    @Override
    public List<T> findByCode(String code) {
        return findByCode(code, Boolean.TRUE);
    }

    /**
     * createCriteria(parent, status) sets ignoreNull to true, so the restriction is eq on parent
     * even for a null parent, never the isNull check.
     */
    @Override
    public List<T> findChildCodes(T parent, Boolean status) {
        Criteria criteria = createCriteria(parent, status);
        filterOrder(criteria);
        return criteria.list();
    }

    @Override
    public List<T> findByCodeLike(String code, CodeNameDAO.MatchMode matchMode) {
        return findByCodeLike(code, matchMode, Boolean.TRUE);
    }

    @Override
    public List<T> findByCodeLike(String code, CodeNameDAO.MatchMode matchMode, Boolean status) {
        Criteria criteria = createCriteria(status);
        filterLike(criteria, "code", code, matchMode);
        filterOrder(criteria);
        return criteria.list();
    }

    @Override
    public List<T> findByNameLike(String name, CodeNameDAO.MatchMode matchMode) {
        return findByNameLike(name, matchMode, Boolean.TRUE);
    }

    @Override
    public List<T> findByNameLike(String name, CodeNameDAO.MatchMode matchMode, Boolean status) {
        Criteria criteria = createCriteria(status);
        filterLike(criteria, "name", name, matchMode);
        filterOrder(criteria);
        return criteria.list();
    }

    /**
     * 模糊匹配
     *
     * @param property 匹配属性（字段名）
     * @param value    匹配值
     * @param matchMode 模糊匹配类型
     * @param criteria 查询条件对象
     */
    protected void filterLike(Criteria criteria, String property, String value, CodeNameDAO.MatchMode matchMode) {
        // A null matchMode matches exactly. Any mode not listed adds
        // no condition. The value is passed through unescaped. For example, PREFIX with "01"
        // becomes like '01%', SUFFIX becomes like '%01', and ANYWHERE becomes like '%01%'.
        if (matchMode == null) matchMode = CodeNameDAO.MatchMode.EXACT;
        switch (matchMode) {
            case EXACT:
                criteria.add(Restrictions.eq(property, value));
                break;
            case PREFIX:
                criteria.add(Restrictions.like(property, value, org.hibernate.criterion.MatchMode.START));
                break;
            case SUFFIX:
                criteria.add(Restrictions.like(property, value, org.hibernate.criterion.MatchMode.END));
                break;
            case ANYWHERE:
                criteria.add(Restrictions.like(property, value, org.hibernate.criterion.MatchMode.ANYWHERE));
                break;
            default:
                break;
        }
    }

    /**
     * Relies on findByCode(code), so only valid rows count when the entity is Statusable; returns
     * the first of the sorted list, or null when none match, without failing on duplicate codes.
     */
    @Override
    public T findUniqueByCode(String code) {
        List<T> codes = findByCode(code);
        return CollectionUtils.isNotEmpty(codes) ? codes.get(0) : null;
    }

    @Override
    public List<T> findByCode(String code, Boolean status) {
        Criteria criteria = createCriteria();
        filterStatus(criteria, status);
        criteria.add(Restrictions.eq("code", code));
        filterOrder(criteria);
        return criteria.list();
    }

    @Override
    protected Criteria createCriteria() {
        return getSession().createCriteria(getEntityClass());
    }

    /**
     * Shared start for most queries: a Criteria on the entity class plus the optional valid
     * condition.
     */
    protected Criteria createCriteria(Boolean status) {
        Criteria criteria = createCriteria();
        filterStatus(criteria, status);
        return criteria;
    }

    /**
     * Code is always the last sort key, preceded by order when the entity is Orderable; e.g. rows
     * (order 1, B), (order 1, A), (order 0, C) come back as C, A, B, while for a non-Orderable
     * entity they come back as A, B, C.
     */
    protected Criteria filterOrder(Criteria criteria) {
        //默认规则， 如果有order属性，则以order排序

        Class superClazz = GenericsUtils.getSuperClassGenricType(getClass(), 0);
        if (Orderable.class.isAssignableFrom(superClazz)) {
            criteria.addOrder(Order.asc("order"));
        }
        criteria.addOrder(Order.asc("code"));
        return criteria;
    }

    /**
     * A null status leaves both valid and invalid rows; TRUE or FALSE adds valid = status.
     */
    protected void filterStatus(Criteria criteria, Boolean status) {
        Class superClazz = GenericsUtils.getSuperClassGenricType(getClass(), 0);
        if (Statusable.class.isAssignableFrom(superClazz)) {
            if (status != null) {
                criteria.add(Restrictions.eq("valid", status));
            }
        }
    }

    /**
     * Keeps rows whose parent is in the given list, which is passed to Restrictions.in unchanged.
     */
    protected void filterParents(Criteria criteria, List<T> parents) {
        Class superClazz = GenericsUtils.getSuperClassGenricType(getClass(), 0);
        if (Parentable.class.isAssignableFrom(superClazz)) {
            criteria.add(Restrictions.in("parent", parents));
        }
    }

    /**
     * With ignoreNull true the eq branch is taken whatever parent is; only a null parent with
     * ignoreNull false selects top-level rows through isNull("parent").
     */
    protected void filterParent(Criteria criteria, T parent, boolean ignoreNull) {
        Class superClazz = GenericsUtils.getSuperClassGenricType(getClass(), 0);
        if (Parentable.class.isAssignableFrom(superClazz)) {
            if (parent != null || ignoreNull) {
                criteria.add(Restrictions.eq("parent", parent));
            } else {
                criteria.add(Restrictions.isNull("parent"));
            }
        }
    }

    protected Criteria createCriteria(T parent, Boolean status, boolean ignoreNull) {
        Criteria criteria = createCriteria(status);
        filterParent(criteria, parent, ignoreNull);
        return criteria;
    }

    protected Criteria createCriteria(T parent, Boolean status) {

        return createCriteria(parent, status, true);
    }

    protected Criteria createCriteria(List<T> parents, Boolean status){
        Criteria criteria = createCriteria(status);
        filterParents(criteria, parents);
        return criteria;
    }

    /**
     * A null status returns every row, sorted by filterOrder.
     */
    public List<T> findAll(Boolean status) {
        return filterOrder(createCriteria(status)).list();
    }

    /**
     * Searches valid rows only.
     */
    @Override
    public <S extends CodeNameSearchDTO> List<T> search(S searchDTO) {
        return filterSearch(createCriteria(), searchDTO, Boolean.TRUE).list();
    }

    @Override
    public <S extends SimpleCodeInfoSearchDTO<T, V, ?>> List<T> search(S searchDTO, Boolean status) {
        // Starts from createCriteria() with no status because filterSearch applies filterStatus
        // itself; createCriteria(status) would add the valid condition twice.
        return filterSearch(createCriteria(), searchDTO, status).list();
    }

    /**
     * 搜索具体实现
     * @param criteria 查询条件对象
     * @param searchDTO 查询条件DTO
     * @param status 状态
     * @param <S> CodeNameSearchDTO
     * @return 查询条件对象
     */
    protected <S extends CodeNameSearchDTO> Criteria filterSearch(Criteria criteria, S searchDTO, Boolean status) {
        filterStatus(criteria, status);
        // A null or empty code skips the code condition, and a null match mode falls back to exact
        // inside filterLike.
        if (StringUtils.isNotEmpty(searchDTO.getCode())) {
            filterLike(criteria, "code", searchDTO.getCode(), searchDTO.getCodeMatchMode());
        }
        if (StringUtils.isNotEmpty(searchDTO.getName())) {
            filterLike(criteria, "name", searchDTO.getName(), searchDTO.getNameMatchMode());
        }
        // The parent condition is added only for a non-null parent, so a search never restricts to
        // top-level rows; a DTO with no code, name or parent and a null status matches every row.
        if (searchDTO instanceof SimpleCodeInfoSearchDTO) {
            SimpleCodeInfoSearchDTO<T, V, F> codeInfoSearchDTO = (SimpleCodeInfoSearchDTO<T, V, F>) searchDTO;
            if (codeInfoSearchDTO.getParent() != null) {
                filterParent(criteria, codeInfoSearchDTO.getParent(), true);
            }
        }
        filterOrder(criteria);
        return criteria;
    }

}
