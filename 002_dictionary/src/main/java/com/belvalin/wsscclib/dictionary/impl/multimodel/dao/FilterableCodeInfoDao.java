package com.belvalin.wsscclib.dictionary.impl.multimodel.dao;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.spec.Filterable;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;
import com.belvalin.wsscclib.dictionary.spec.dao.FilterableDAO;

import java.util.List;

/**
 * 实现类接口扩展{@link TemplateCodeInfoDao}
 * @param <T> 字典表类型 
 * @param <V> Category类型
 * @param <F> 过滤查询类型
 */
public interface FilterableCodeInfoDao<T extends TemplateCodeInfo<T, V, F> & Filterable<F>, V, F> extends TemplateCodeInfoDao<T, V, F>, FilterableDAO<T, F> {

    /**
     * 根据过滤函数查询字典 
     * @param filter 过滤查询数据结构
     * @param status 状态
     * @return 返回字典列表
     */
    List<T> findByFilter(F filter, Boolean status);

    /**
     * 根据code和过滤函数查询字典
     * @param code
     * @param filter 过滤查询数据结构
     * @param status 状态
     * @return 返回字典列表
     */
    List<T> findByFilter(String code, F filter, Boolean status);

    /**
     * 根据code模糊匹配和过滤查询查找字典项
     * @param code
     * @param matchMode 模糊匹配类型
     * @param filter 过滤查询数据结构
     * @param status 状态
     * @return 匹配字典列表，转换前
     */
    List<T> findByCodeLikeAndFilter(String code, CodeNameDAO.MatchMode matchMode, F filter, Boolean status);

    /**
     * 根据名称模糊匹配和过滤查询查找字典项
     * @param name 名称
     * @param matchMode 模糊匹配类型
     * @param filter 过滤查询数据结构
     * @param status 状态
     * @return 匹配字典列表，转换前
     */
    List<T> findByNameLikeAndFilter(String name, CodeNameDAO.MatchMode matchMode, F filter, Boolean status);

}
