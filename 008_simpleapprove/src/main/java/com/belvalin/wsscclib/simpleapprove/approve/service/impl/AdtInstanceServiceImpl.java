/*
 * Serves approval process instances, their step instances and work items, plus two paged searches.
 * Each method hands its arguments straight to one of three DAOs or one of two PageQuery objects.
 * The class holds no other state. Every collaborator is assigned through a setter and must be in
 * place before the methods that use it run.
 */
package com.belvalin.wsscclib.simpleapprove.approve.service.impl;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtInstanceDao;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtStepInstanceDao;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtWorkItemDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;
import com.belvalin.wsscclib.simpleapprove.approve.query.AdtInstanceQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.query.MyWorkQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;

import java.util.List;

/**
 * @Class AdtInstanceServiceImpl
 *
 */
public class AdtInstanceServiceImpl implements AdtInstanceService {

	/**
	 * DAOs for instances, step instances and work items respectively; each is set only through its
	 * setter.
	 */
	private AdtInstanceDao adtInstanceDao;
	private AdtStepInstanceDao adtStepInstanceDao;
	private AdtWorkItemDao adtWorkItemDao;
    //实例查询
	private PageQuery<AdtInstanceQueryDTO> adtInstanceQuery;
	//我的工作查询
	private PageQuery<MyWorkQueryDTO> myWorkQuery;
	public void setAdtWorkItemDao(AdtWorkItemDao adtWorkItemDao) {
		this.adtWorkItemDao = adtWorkItemDao;
	}

	public void setAdtInstanceDao(AdtInstanceDao adtInstanceDao) {
		this.adtInstanceDao = adtInstanceDao;
	}

	public void setAdtStepInstanceDao(AdtStepInstanceDao adtStepInstanceDao) {
		this.adtStepInstanceDao = adtStepInstanceDao;
	}

	public AdtInstance getAdtInstance(long instanceId) {
		return adtInstanceDao.load(instanceId);
	}

	public AdtStepInstance getAdtStepInstance(AdtStepInstanceId stepInstanceId) {
		return adtStepInstanceDao.load(stepInstanceId);
	}

	public List<AdtStepInstance> getAdtStepInstances(long instanceId) {
		return adtStepInstanceDao.listByInstance(instanceId);
	}
	
	public void saveAdtInstance(AdtInstance instance) {
		adtInstanceDao.save(instance);
	}

	public void saveAdtStepInstance(AdtStepInstance stepInstance) {
		adtStepInstanceDao.save(stepInstance);
	}
	
	/**
	 * invalidStatus is passed on unchanged; how work items are marked with it is decided inside
	 * the DAO.
	 */
	public void completeWorkItem(AdtWorkItem workItem, int invalidStatus) {
		adtWorkItemDao.completeWorkItem(workItem, invalidStatus);
	}
	
	public void saveAdtWorkItem(AdtWorkItem workItem) {
		adtWorkItemDao.save(workItem);
	}

	@Override
	public AdtWorkItem getWorkItem(AdtStepInstanceId stepInstanceId, String receiverId) {
		// A work item is found by the pair of step instance id and receiver id, not by either
		// alone.
		return adtWorkItemDao.getWorkItemByStepAndUser(stepInstanceId, receiverId);
	}

	public void query(Page page, AdtInstanceQueryDTO filters, Sorts sorts) {
		// The method returns nothing, so callers get results only through the page object they
		// passed in; anything PageQuery.query returns is dropped.
		adtInstanceQuery.query(page, filters, sorts);
	}

    public void queryMyWork(Page page, MyWorkQueryDTO filters, Sorts sorts){
        // Same pattern as query, but runs the my-work search with MyWorkQueryDTO filters.
        myWorkQuery.query(page,filters,sorts);
    }

	/**
	 * adtInstanceQuery and myWorkQuery must both be injected before query or queryMyWork is
	 * called.
	 */
	public void setAdtInstanceQuery(PageQuery<AdtInstanceQueryDTO> adtInstanceQuery) {
		this.adtInstanceQuery = adtInstanceQuery;
	}
	
	public void setMyWorkQuery(PageQuery<MyWorkQueryDTO> myWorkQuery) {
		this.myWorkQuery = myWorkQuery;
	}

	@Override
	public boolean checkInstance(String code, Integer version, String objectType, String objectId){
		// The boolean comes entirely from the DAO for the given code, version, object type and
		// object id combination.
		return adtInstanceDao.checkInstance(code, version, objectType, objectId);
	}
}
