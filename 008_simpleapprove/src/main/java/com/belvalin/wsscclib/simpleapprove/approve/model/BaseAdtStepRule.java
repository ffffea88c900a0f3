/*
 * Persistent base for one step rule: an embedded key, a condition expression and a memo, mapped
 * through getter annotations, with MEMO declared not nullable.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 步骤规则 ADT_STEP_RULE：expression 为 SQL 条件(可含 ${参数})，成立时审批级数取 id.steps，memo 为原因。
 */
@MappedSuperclass
public class BaseAdtStepRule extends BaseBO<AdtStepRuleId> {

    /**
     * Created eagerly, so key parts can be set through getId() on a new rule.
     */
    private AdtStepRuleId id = new AdtStepRuleId();

    private String expression;

    private String memo;

    @EmbeddedId
    public AdtStepRuleId getId() {
        return id;
    }

    public void setId(AdtStepRuleId id) {
        this.id = id;
    }

    @Column(name = "EXPRESSION")
    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    /**
     * nullable = false declares the column NOT NULL in the mapping; the setter itself does no
     * check.
     */
    @Column(name = "MEMO", nullable = false)
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    @Transient
    public AdtStepRuleId getEntityId() {
        return getId();
    }
}
