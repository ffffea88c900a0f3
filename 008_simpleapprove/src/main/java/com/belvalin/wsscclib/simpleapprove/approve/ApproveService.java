/*
 * Declares the approval operations: starting an approval instance and returning its step count,
 * moving an instance on by one step, and cancelling an instance by its id.
 */
package com.belvalin.wsscclib.simpleapprove.approve;

import com.belvalin.wsscclib.simpleapprove.approve.model.ApproveCreateDTO;

public interface ApproveService {


    /**
     * 创建审批
     * @param approveCreateDTO
     */
    public int createApprove(ApproveCreateDTO approveCreateDTO);


    /**
     * 审批处理
     * @param approveCreateDTO
     */
    public void processApprove(ApproveCreateDTO approveCreateDTO);

    /**
     * 撤销流程
     * @param instanceId
     */
    public void cancelApprove(Long instanceId);
}
