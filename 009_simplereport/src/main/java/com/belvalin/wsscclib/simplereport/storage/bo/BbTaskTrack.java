/*
 * History entry for one BbTask, linked through bbTask; every accessor is a plain getter or setter.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

import java.util.Date;

/**
 * One action on a task: "0" created, "2" run, with who did it, when, and a memo.
 */
public class BbTaskTrack extends AbstractBaseBO {

	private long id;
	private BbTask bbTask;
	/**
	 * Uses the same string codes as BbTask.status, so one task can have a track per state it
	 * passed through.
	 */
	private String action;
	private String operatorid;
	private String operatorname;
	/**
	 * Set by the caller; nothing here fills it in.
	 */
	private Date operatetime;
	private String memo;

	public long getId() {
		return id;
	}

	/**
	 * Package-private, so code outside this package can read the id but not assign it.
	 */
	void setId(long id) {
		this.id = id;
	}

	public BbTask getBbTask() {
		return bbTask;
	}

	public void setBbTask(BbTask bbTask) {
		this.bbTask = bbTask;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getOperatorname() {
		return operatorname;
	}

	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}

	public Date getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(Date operatetime) {
		this.operatetime = operatetime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
