/*
 * Serves approval process definitions and their numbered versions by forwarding each call to one
 * of four DAOs, and forwards permission catalog lookups to SimpleApproveService. All collaborators
 * arrive through setters, so each must be set before the methods that use it are called. A
 * definition's version number marks its current version: the version record is keyed by the
 * definition code plus that number. saveAdtDefine starts a definition at number 1,
 * upgradeAdtDefine moves it up by one, and both store the definition first and the version record
 * second.
 */
package com.belvalin.wsscclib.simpleapprove.approve.service.impl;

import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtDefineDao;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtDefineVersionDao;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtStepParamDao;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtStepRuleDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wssuap.client.simpleapprove.SimpleApproveService;
import com.belvalin.wssuap.core.authentic.connector.AuthenticationUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

import java.util.List;

/**
 * @Class AdtDefineServiceImpl
 *
 */
public class AdtDefineServiceImpl implements AdtDefineService {

	/**
	 * DAO references are assigned only by the setters below and are not checked before use.
	 */
	private AdtDefineDao adtDefineDao;
	private AdtDefineVersionDao adtDefineVersionDao;
	private AdtStepRuleDao adtStepRuleDao;
	private AdtStepParamDao adtStepParamDao;
	//权限服务
	private SimpleApproveService simpleApproveService;
	

	public void setAdtStepParamDao(AdtStepParamDao adtStepParamDao) {
		this.adtStepParamDao = adtStepParamDao;
	}

	public void setAdtStepRuleDao(AdtStepRuleDao adtStepRuleDao) {
		this.adtStepRuleDao = adtStepRuleDao;
	}

	public void setAdtDefineDao(AdtDefineDao adtDefineDao) {
		this.adtDefineDao = adtDefineDao;
	}

	public void setAdtDefineVersionDao(AdtDefineVersionDao adtDefineVersionDao) {
		this.adtDefineVersionDao = adtDefineVersionDao;
	}

	public AdtDefine getAdtDefine(String code) {
		return adtDefineDao.load(code);
	}

    public AdtDefineVersion getAdtDefineCurrentVersion(String code){
       // Two lookups: the definition gives its current version number, then the version is loaded
       // under code plus that number, e.g. code "A" at version 3 loads key (A, 3).
       AdtDefine define = this.getAdtDefine(code);
       return this.getAdtDefineVersion(new AdtDefineVersionId(code,define.getVersion()));
 	}
    
	public AdtDefineVersion getAdtDefineVersion(AdtDefineVersionId versionId) {
		return adtDefineVersionDao.load(versionId);
	}

	public List<AdtDefineVersion> getAdtDefineVersions(String code) {
		return adtDefineVersionDao.listByDefine(code);
	}
	
	public List<AdtDefine> getAllAdtDefine() {
		return adtDefineDao.findAll();
	}
	
	public List<AdtDefineVersion> getAllAdtDefineVersion() {
		return adtDefineVersionDao.findAll();
	}

	public void saveAdtDefine(AdtDefine adtDefine,AdtDefineVersion version) {
		// Any id already on the version and any version number on the definition are overwritten,
		// so a new definition always starts as version 1 under key (code, 1).
		version.setId(new AdtDefineVersionId(adtDefine.getCode(), 1));
		adtDefine.setVersion(1);
		adtDefineDao.save(adtDefine);
		adtDefineVersionDao.save(version);
	}

	public void upgradeAdtDefine(String code,AdtDefineVersion version) {
		AdtDefine define = this.getAdtDefine(code);
		// The number is raised before the key is built, so a definition at version 3 becomes 4 and
		// the new version record is saved under (code, 4).
		define.setVersion(define.getVersion()+1);
		version.setId(new AdtDefineVersionId(define.getCode(), define.getVersion()));
		// The definition is saved before the version record; the two are separate save calls.
		adtDefineDao.save(define);
		adtDefineVersionDao.save(version);
	}

	public List<AdtStepParam> getAdtStepParams(AdtDefineVersionId versionId) {
		return adtStepParamDao.listAdtStepParams(versionId);
	}

	public List<AdtStepRule> getAdtStepRules(AdtDefineVersionId versionId) {
		return adtStepRuleDao.listAdtStepRules(versionId);
	}
	
	//查询某一用户权限
	public List<UapSaCatalog> getAuthenCatalog(AuthenticationUser user, String domainCode, String applicationCode) {
		// The permission lookup depends on simpleApproveService having been set through its
		// setter.
		return simpleApproveService.getAuthResources(user, domainCode, applicationCode);
	}
	

	public void setSimpleApproveService(SimpleApproveService simpleApproveService) {
		this.simpleApproveService = simpleApproveService;
	}


}
