/*
 * Works out how deeply each x-axis item is nested in the context's x-axis groups, once, when the
 * tracker is built. Each item's depth goes into depthTable, in the same order as the item list.
 * The largest of these is kept as depth.
 */
package com.belvalin.wsscclib.simplereport;

import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisDefinition;

import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;

public class BBXaxisTracker {
	private final BbContext bbContext;
	private int depth = 0;
	/**
	 * One entry per x-axis item, in item-list order; it is filled by analyze() before the
	 * constructor returns.
	 */
	private int[] depthTable;

	public BBXaxisTracker(BbContext bbContext) {
		super();
		this.bbContext = bbContext;
		analyze();
	}

	public BbContext getBbcontext() {
		return bbContext;
	}

	public int getDepth() {
		return depth;
	}

	public int[] getDepthTable() {
		return depthTable;
	}

	public int getDepth(int index) {
		return depthTable[index];
	}

	private void analyze() {
		int i = 0;
		this.depthTable = new int[getBbcontext().getXaxisItemList().size()];
		Iterator itr = getBbcontext().getXaxisItemList().iterator();
		while (itr.hasNext()) {
			BbXaxisDefinition item = (BbXaxisDefinition) itr.next();
			this.depthTable[i] = retriveDepth(String.valueOf(item.getId()));
			this.depth = Math.max(this.depth, this.depthTable[i]);
			i++;
		}
	}

	/**
	 * The groups map links a group key to the ids it holds. An id that no group holds has depth 1;
	 * an id in a group has that group's depth plus one. So item "5" in group "g1", where "g2"
	 * holds "g1" and nothing holds "g2", gets depth 3. If several groups hold an id, the first one
	 * met in keySet order decides.
	 */
	private int retriveDepth(String itemid) {
		Iterator itr = getBbcontext().getXaxisGroupsMap().keySet().iterator();

		while (itr.hasNext()) {
			String key = (String) itr.next();
			String[] value = (String[]) getBbcontext().getXaxisGroupsMap().get(key);
			if (ArrayUtils.indexOf(value, itemid) >= 0)
				return retriveDepth(key) + 1;
		}

		return 1;
	}
}
