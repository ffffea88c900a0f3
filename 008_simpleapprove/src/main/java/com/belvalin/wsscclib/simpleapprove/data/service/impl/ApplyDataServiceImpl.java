/*
 * Implements the service by delegating to two DAOs injected through setters, which must both be
 * set before any call. Detail rows for an lsh are replaced as a whole: the old rows are deleted,
 * then the new list is saved with fresh sequence numbers.
 */
package com.belvalin.wsscclib.simpleapprove.data.service.impl;

import com.belvalin.wsscclib.simpleapprove.data.dao.ApplyDataDAO;
import com.belvalin.wsscclib.simpleapprove.data.dao.ApplyDetailDAO;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyData;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyDetail;
import com.belvalin.wsscclib.simpleapprove.data.service.ApplyDataService;

import java.util.List;

public class ApplyDataServiceImpl implements ApplyDataService {
	

	private ApplyDataDAO applyDataDAO;
	private ApplyDetailDAO applyDetailDAO;
	
	public void setApplyDataDAO(ApplyDataDAO applyDataDAO) {
		this.applyDataDAO = applyDataDAO;
	}
	
	public void setApplyDetailDAO(ApplyDetailDAO applyDetailDAO) {
		this.applyDetailDAO = applyDetailDAO;
	}

	public void saveApplyData(ApplyData applyData){
		applyDataDAO.save(applyData);
	}
	
	public void saveApplyDetail(long lsh, List<ApplyDetail> applyDetails){
		// Deleting first means a null or empty list leaves the lsh with no detail rows at all.
		applyDetailDAO.deleteByLsh(lsh);
		if (applyDetails != null) {
			// Each detail's id is given the lsh and a sequence starting at 1, so three details get
			// xh 1, 2 and 3; each detail's getId() must be non-null.
			long xh = 1;
			for (ApplyDetail detail : applyDetails) {
				detail.getId().setLsh(lsh);
				detail.getId().setXh(xh++);
				applyDetailDAO.save(detail);
			} 
		}
	}
	
	public void saveApplyDataAndDetail(long lsh, ApplyData applyData, List<ApplyDetail> applyDetails){
		// The lsh is set on the record before it is saved, so the record and its details share one
		// key.
		applyData.setLsh(lsh);
		saveApplyData(applyData);
		saveApplyDetail(lsh, applyDetails);
	}
	
	public ApplyData getApplyData(long lsh){
		return (ApplyData) applyDataDAO.load(lsh);
	}
	
	public List<ApplyDetail> getApplyDetails(long lsh, String code){
		return applyDetailDAO.getApplyDetails(lsh, code);
	}
	
	public List<ApplyDetail> getApplyDetails(long lsh){
		return applyDetailDAO.getApplyDetails(lsh);
	}

}
