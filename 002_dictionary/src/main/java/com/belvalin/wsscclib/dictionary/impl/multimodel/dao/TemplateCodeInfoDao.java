package com.belvalin.wsscclib.dictionary.impl.multimodel.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

/**
 * 字典实现类库DAO定义
 * @param <T> 字典表类型
 * @param <V> Category类型
 * @param <F> 过滤查询类型
 */
public interface TemplateCodeInfoDao<T extends TemplateCodeInfo<T, V, F>, V, F> extends CodeNameDAO<T>, AbstractHibernateDao<T> {

    /**
     * 根据字典code查找字典列表
     * @param code 字典code
     * @param status 状态
     * @return 匹配字典列表
     */
    List<T> findByCode(String code, Boolean status);

    /**
     * 查找下级字典
     * @param parent 上级字典
     * @param status 状态
     * @return 下级字典列表
     */
    List<T> findChildCodes(T parent, Boolean status);

    /**
     * 根据code模糊匹配和过滤查询查找字典项
     * @param code
     * @param matchMode 模糊匹配类型
     * @param status 状态
     * @return 匹配字典列表，转换前
     */
    List<T> findByCodeLike(String code, CodeNameDAO.MatchMode matchMode, Boolean status);

    /**
     * 根据名称模糊匹配和过滤查询查找字典项
     * @param name 名称
     * @param matchMode 模糊匹配类型
     * @param status 状态
     * @return 匹配字典列表，转换前
     */
    List<T> findByNameLike(String name, CodeNameDAO.MatchMode matchMode, Boolean status);

    /**
     * 根据唯一字典code获取字典
     * @param code 字典code
     * @return 字典项
     */
    T findUniqueByCode(String code);

    /**
     * 获取所有指定状态字典列表
     * @param status 状态
     * @return 所有指定状态字典列表
     */
    List<T> findAll(Boolean status);

    /**
     * 通用搜索
     * @param searchDTO 搜索DTO对象
     * @param status 状态
     * @param <S> SimpleCodeInfoSearchDTO<T, V, ?>
     * @return 搜索结果，转换前
     */
    <S extends SimpleCodeInfoSearchDTO<T, V, ?>> List<T> search(S searchDTO, Boolean status);

}
