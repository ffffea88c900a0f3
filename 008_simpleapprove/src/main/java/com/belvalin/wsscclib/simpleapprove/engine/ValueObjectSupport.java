package com.belvalin.wsscclib.simpleapprove.engine;

import com.belvalin.framework.core5.model.vo.ValueObject;

/**
 * 根据业务实例id获取业务对象并将业务对象存到审批对象中
 *
 * @param <T>
 */
public interface ValueObjectSupport<T extends ValueObject> {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * key.
     */
    String VALUEOBJECT_KEY="simpleapprove.businessinfo";

    /**
     * 根据业务实例id获取业务对象
     * @param context
     * @return
     */
    T getValueObject(AuditContext context);
    
    /**
     * 回调方法，如果需要将业务对象作为参数到工作流业务所在的方法内，可以使用回调方法
     *
     * @param context
     * @param vo
     */
    void setValueObject(AuditContext context,T vo);
}
