/*
 * Lists the audit instances of the logged-in operator for a result page: query fetches one page of
 * instances filtered by the operator id from the business context, copies each into a DTO, and
 * fills the DTO name by matching the instance code against all audit definitions. Both services
 * must be injected before query runs; the view then reads the list through getAdtInstanceList.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.model.dto.AdtInstanceDTO;
import com.belvalin.wsscclib.simpleapprove.approve.query.AdtInstanceQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class EmergentAuditAction extends BaseAction {
	private AdtInstanceService adtInstanceService;
	private AdtDefineService adtDefineService;
	
	/**
	 * Page size handed to the Page built in query; defaults to 10 and can be changed through
	 * setLimit.
	 */
	private int limit = 10;
	List<AdtInstanceDTO> adtInstanceList = null;
	
	public String query(){
		Page page = new Page(0, limit, 10, limit, null);
		AdtInstanceQueryDTO queryDTO = new AdtInstanceQueryDTO();
		queryDTO.setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
		adtInstanceService.query(page, queryDTO, Sorts.create("id", "asc"));
		// Rebuilt on every call and sized to the fetched page, since one DTO is added per
		// instance.
		adtInstanceList = new ArrayList<AdtInstanceDTO>(page.getResult().size());
		// All definitions are loaded once per query and searched for each instance.
		List<AdtDefine> adtDefines = adtDefineService.getAllAdtDefine();
		AdtInstanceDTO instanceDTO = null;
		for(AdtInstance instance:(List<AdtInstance>)page.getResult()){
			instanceDTO = new AdtInstanceDTO();
			BeanUtils.copyProperties(instance, instanceDTO);
			instanceDTO.setName(getInstanceName(adtDefines, instance.getCode()));
			adtInstanceList.add(instanceDTO);
		}
		return "success";
	}
	
	/**
	 * Linear search that returns the name of the first definition whose code equals the given
	 * code; with no match, including a null code, the result is an empty string.
	 */
	private String getInstanceName(List<AdtDefine> defines, String code){
		for(AdtDefine define:defines){
			if(define.getCode().equals(code)){
				return define.getName();
			}
		}
		return "";
	}

	public void setAdtInstanceService(AdtInstanceService adtInstanceService) {
		this.adtInstanceService = adtInstanceService;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public List<AdtInstanceDTO> getAdtInstanceList() {
		return adtInstanceList;
	}

	public void setAdtInstanceList(List<AdtInstanceDTO> adtInstanceList) {
		this.adtInstanceList = adtInstanceList;
	}

	public void setAdtDefineService(AdtDefineService adtDefineService) {
		this.adtDefineService = adtDefineService;
	}
	
	
}
