package com.belvalin.wsscclib.simpleapprove.approve.service;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.approve.query.AdtInstanceQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.query.MyWorkQueryDTO;

import java.util.List;

/**
 * @Class AdtInstanceService
 *
 */
public interface AdtInstanceService {

	/**
	 * 保存流程实例
	 * @param instance	流程实例
	 */
	public void saveAdtInstance(AdtInstance instance);

	/**
	 * 保存步骤实例
	 * @param stepInstance 步骤实例
	 */
	public void saveAdtStepInstance(AdtStepInstance stepInstance);

	/**
	 * 保存工作项
	 * @param workItem 工作项
	 */
	public void saveAdtWorkItem(AdtWorkItem workItem);

	/**
	 * 完成工作项
	 * @param workItem 工作项
	 */
	public void completeWorkItem(AdtWorkItem workItem, int invalidStatus);

	/**
	 * 获取流程实例
	 * @param instanceId	流程实例id
	 * @return
	 */
	public AdtInstance getAdtInstance(long instanceId);

	/**
	 * 获取步骤实例
	 * @param stepInstanceId	步骤实例标识
	 * @return
	 */
	public AdtStepInstance getAdtStepInstance(AdtStepInstanceId stepInstanceId);

	/**
	 * 获取工作项
	 * @param receiverId	接收人id
	 * @return
	 */
	public AdtWorkItem getWorkItem(AdtStepInstanceId stepInstanceId,String receiverId);


	/**
	 * 获取流程实例的所有步骤实例
	 * @param instanceId	流程实例id
	 * @return
	 */
	public List<AdtStepInstance> getAdtStepInstances(long instanceId);

	/**
	 * 分页查询
	 * @param page	分页对象
	 * @param filters 查询条件
	 * @param sorts 排序条件
	 * @return
	 */
	public void query(Page page, AdtInstanceQueryDTO filters, Sorts sorts);

    /**
     * 分页查询
     * @param page	分页对象
     * @param filters 查询条件
     * @param sorts 排序条件
     * @return
     */
	public void queryMyWork(Page page, MyWorkQueryDTO filters, Sorts sorts);
	
	
	/**
     * 校验流程实例
     * @param code 	流程编码
     * @param version 版本
     * @param objectType 业务域对象类型 
     * @param objectId 业务域对象id
     * @return
     */
	public boolean checkInstance(String code, Integer version, String objectType, String objectId);

}
