/*
 * Declares saving and loading of an application record and its detail rows, keyed by a long lsh;
 * detail lookups can be narrowed by a code.
 */
package com.belvalin.wsscclib.simpleapprove.data.service;

import com.belvalin.wsscclib.simpleapprove.data.model.ApplyData;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyDetail;

import java.util.List;

public interface ApplyDataService {
	
	void saveApplyData(ApplyData applyData);
	
	void saveApplyDetail(long lsh, List<ApplyDetail> applyDetails);
	
	void saveApplyDataAndDetail(long lsh, ApplyData applyData, List<ApplyDetail> applyDetails);
	
	ApplyData getApplyData(long lsh);
	
	List<ApplyDetail> getApplyDetails(long lsh, String code);
	
	List<ApplyDetail> getApplyDetails(long lsh);
	
}
