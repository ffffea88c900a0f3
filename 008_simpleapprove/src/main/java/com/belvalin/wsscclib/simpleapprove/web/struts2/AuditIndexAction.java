/*
 * Prepares the audit home page. It loads every audit definition, keeps those whose code matches a
 * catalog the session user is authorised for, and renders both lists as nested script arrays. A
 * third array lists the configured object types that occur among the authorised definitions.
 * Configured codes and names come in as ';'-separated strings, paired by position. The zone2 value
 * is copied from the organ node found in the business context. The JSON strings and zone2 are
 * exposed through getters for the result page.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wssuap.core.base.model.bo.UapOrganNode;
import com.belvalin.wssuap.core.base.model.bo.UapUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作首页处理器
 */
public class AuditIndexAction extends BaseAction{
	private static final long serialVersionUID = 8026871627559841724L;
	/*---自动装入属性---*/

	private AdtDefineService adtDefineService;
	/**
	 * Filled by setObjectCodes and read by index together with objectTypeNames. Both must be set
	 * before operate runs, or createCatalogJson throws.
	 */
	private String[] objectTypeCodes;
	private String[] objectTypeNames;
	
	/*---输出属性---*/

	private String auditDefineJson = null;
	private String authenAuditDefineJson = null;
	private String objectTypeJson = null;
	private String zone2 = null;

	
	
	/**
	 * The authorised list is built first because both the authorised JSON and the object-type JSON
	 * are derived from it. The organ node must be present in the context, or reading zone2 throws.
	 */
	protected String operate() {
		
		//1.装载数据：DefineList
		List<AdtDefine> defineList = adtDefineService.getAllAdtDefine();
		List<AdtDefine> authenDefineList = getAuthenDefine(defineList);
		UapOrganNode organNode = (UapOrganNode)BusinessContextUtils.getContext().get("com.belvalin.wssuap.organnode");
		zone2 = organNode.getZone2();
		
		
		//2.处理数据--创建AdtDefineJson
		auditDefineJson = createAdtDefineJson(defineList);
		authenAuditDefineJson = createAuthenAdtDefineJson(authenDefineList);
		//3.处理数据--创建ObjectTypeJson
		objectTypeJson = createCatalogJson(authenDefineList);
		
		
		
		return "success";
	}

	/**
	 * The user, domain code and application code all come from the session. The original order of
	 * defineList is kept. A null catalog list from the service yields an empty result, because
	 * check returns false for every definition.
	 */
	private List<AdtDefine> getAuthenDefine(List<AdtDefine> defineList) {
		String domainCode = (String) getSession().get("com.belvalin.wssuap.domain.code");
		String appCode = (String) getSession().get("com.belvalin.wssuap.application.code");
		UapUser uapUser = (UapUser) getSession().get(
				"com.belvalin.wssip.operator");
		List<UapSaCatalog> authenDefineList = adtDefineService.getAuthenCatalog(uapUser, domainCode, appCode);
		List<AdtDefine> authenList = new ArrayList<AdtDefine>();
		
		for(AdtDefine define :defineList ){
			if(!check(authenDefineList,define))continue;
			authenList.add(define);
		}
		return authenList;
	}

	/**
	 * Collects the distinct object types of the given definitions, then emits them in configured
	 * order and not in definition order. Pairs beyond the shorter of the two arrays are dropped.
	 * For example, codes "A;B;C", names "a;b" and definition types {C, A} give size 2 and the
	 * output [['A','a']].
	 */
	private String createCatalogJson(List<AdtDefine> defineList) {
		StringBuffer json = new StringBuffer();
		Map<String,String> map = new HashMap<String, String>();
		for(AdtDefine d: defineList){
			if(map.containsKey(d.getObjectType()))continue;
			map.put(d.getObjectType(), "1");
		}
		
		int size = Math.min(objectTypeCodes.length, objectTypeNames.length);
		
		for(int i=0;i<size;i++){
			
			if(!map.containsKey(objectTypeCodes[i]))continue;

			// A comma goes only between entries, and the outer brackets are added after the loop,
			// so an empty match gives "[]".
			if(json.length()!=0) json.append(",");
			json.append("['").append(objectTypeCodes[i]).append("','").append(objectTypeNames[i]).append("']");
		}
		json.append("]");
		json.insert(0, "[");
		return json.toString();	
	}

	/**
	 * Each definition becomes ['code','name','catalog','objectType'], with every value passed
	 * through js. For example, one definition with name "it's" yields [['c1','it\'s','cat','T']].
	 */
	private String createAdtDefineJson(List<AdtDefine> defineList) {
		StringBuffer json = new StringBuffer();
		for(AdtDefine define: defineList){
			if(json.length()!=0) json.append(",");
			json.append("['").append(js(define.getCode())).append("','")
			.append(js(define.getName())).append("','")
			.append(js(define.getCatalog())).append("','")
			.append(js(define.getObjectType())).append("']");
		}
		json.append("]");
		json.insert(0, "[");
		return json.toString();
	}
	/**
	 * Produces exactly the same format as createAdtDefineJson, applied to the authorised subset.
	 */
	private String createAuthenAdtDefineJson(List<AdtDefine> defineList) {
		StringBuffer json = new StringBuffer();
		for(AdtDefine define: defineList){
			if(json.length()!=0) json.append(",");
			json.append("['").append(js(define.getCode())).append("','")
			.append(js(define.getName())).append("','")
			.append(js(define.getCatalog())).append("','")
			.append(js(define.getObjectType())).append("']");
		}
		json.append("]");
		json.insert(0, "[");
		return json.toString();
	}
	/** Escapes a value for a single-quoted script string. */
	private static String js(String value) {
		// Backslashes are doubled before quotes are escaped, so the escape backslashes added for
		// quotes are not doubled again. A null passes through, and StringBuffer.append writes it
		// as the text null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}
	/**
	 * This is a linear match on code, so the cost is catalogs times definitions across
	 * getAuthenDefine.
	 */
	private boolean check(List<UapSaCatalog> catalogs, AdtDefine define) {
		if(catalogs == null) return false;
		for(UapSaCatalog catalog : catalogs){
			if(catalog.getCode().equals(define.getCode())){
				return true;
			}
		}
		return false;
	}

	public void setAdtDefineService(AdtDefineService adtDefineService) {
		this.adtDefineService = adtDefineService;
	}

	public String getAuditDefineJson() {
		return auditDefineJson;
	}

	public void setAuditDefineJson(String auditDefineJson) {
		this.auditDefineJson = auditDefineJson;
	}

	public String getObjectTypeJson() {
		return objectTypeJson;
	}

	public void setObjectTypeJson(String objectTypeJson) {
		this.objectTypeJson = objectTypeJson;
	}

	/**
	 * String.split drops trailing empty strings, so "A;B;" yields two codes. A null argument
	 * throws NullPointerException.
	 */
	public void setObjectCodes(String objectCodes) {
		objectTypeCodes = objectCodes.split(";");
	}

	public void setObjectNames(String objectNames) {
		objectTypeNames = objectNames.split(";");
	}

	public String getAuthenAuditDefineJson() {
		return authenAuditDefineJson;
	}

	public String getZone2() {
		return zone2;
	}

	public void setZone2(String zone2) {
		this.zone2 = zone2;
	}

}
