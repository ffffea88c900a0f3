/*
 * Shared string keys and codes for report records, DTO build types, actions, report types and task
 * states. Each is a constant with no behaviour.
 */
package com.belvalin.wsscclib.simplereport;

public abstract interface BbConstants {
	/**
	 * Field names as they are looked up in report records, from the record-context key through the
	 * row index and row name.
	 */
	public static final String RECORD_CONTEXT = "recordcontext";
	public static final String FIELD_BBID = "bbid";
	public static final String FIELD_TASKID = "taskid";
	public static final String FIELD_RECID = "recid";
	public static final String FIELD_TBDW = "tbdw";
	public static final String FIELD_BBQH = "bbqh";
	public static final String FIELD_BBQHNAME = "bbqhname";
	public static final String FIELD_DWFZRQZ = "dwfzrqz";
	public static final String FIELD_CFZRQZ = "cfzrqz";
	public static final String FIELD_ZBRQZ = "zbrqz";
	public static final String FIELD_BCRQ = "bcrq";
	public static final String FIELD_BCRQCN = "bcrqcn";
	public static final String FIELD_MATRIXCELL = "matrixcell";
	public static final String FIELD_FLAG = "flag";
	public static final String FIELD_ROWINDEX = "row";
	public static final String FIELD_ROWNAME = "rowName";
	/**
	 * Codes that mark an element as a row or a column.
	 */
	public static final String ELEMENTTYPE_ROW = "H";
	public static final String ELEMENTTYPE_COLUMN = "L";
	/**
	 * The key "type" holds one of the build-type values that follow.
	 */
	public static final String FIELD_DTO_BUILDTYPE = "type";
	public static final String DTO_BUILDTYPE_CHECK = "check";
	public static final String DTO_BUILDTYPE_CREATE = "create";
	public static final String DTO_BUILDTYPE_UPDATE = "update";
	public static final String DTO_BUILDTYPE_COLLECT = "collect";
	public static final String DTO_BUILDTYPE_UPLOAD = "upload";
	public static final String STATUS_START = "000";
	/**
	 * The key "action" holds either the save value or the view value.
	 */
	public static final String FIELD_ACTION_TYPE = "action";
	public static final String ACTION_TYPE_SAVE = "save";
	public static final String ACTION_TYPE_VIEW = "view";
	/**
	 * Report type codes: base and collect.
	 */
	public static final String BBLX_BASE = "1";
	public static final String BBLX_COLLECT = "2";
	/**
	 * Task status codes and task action codes share the same values "0" to "2", so a bare value
	 * does not show which set it comes from.
	 */
	public static final String TASK_STATUS_CREATE = "0";
	public static final String TASK_STATUS_SCHEDULE = "1";
	public static final String TASK_STATUS_COMPLETE = "2";
	public static final String TASK_ACTION_CREATE = "0";
	public static final String TASK_ACTION_SCHEDULE = "1";
	public static final String TASK_ACTION_EXCUTE = "2";
}
