/*
 * Holds a code and name to search for, plus a separate match mode for each, so one search can
 * match its two fields in different ways.
 */
package com.belvalin.wsscclib.dictionary.spec.dao.dto;

import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;
import com.belvalin.wsscclib.dictionary.spec.impl.BaseCodeName;

public class CodeNameSearchDTO extends BaseCodeName {

	/**
	 * Applies to the code field, while nameMatchMode below applies to the name field.
	 */
	private CodeNameDAO.MatchMode codeMatchMode;
	private CodeNameDAO.MatchMode nameMatchMode;

	public CodeNameDAO.MatchMode getCodeMatchMode() {
		return codeMatchMode;
	}

	public void setCodeMatchMode(CodeNameDAO.MatchMode codeMatchMode) {
		this.codeMatchMode = codeMatchMode;
	}

	public CodeNameDAO.MatchMode getNameMatchMode() {
		return nameMatchMode;
	}

	public void setNameMatchMode(CodeNameDAO.MatchMode nameMatchMode) {
		this.nameMatchMode = nameMatchMode;
	}

}
