package com.belvalin.wsscclib.simpleapprove.approve.service;

import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wssuap.core.authentic.connector.AuthenticationUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

import java.util.List;

/**
 * @Class AdtDefineService
 *
 */
public interface AdtDefineService {


	/**
	 * 获取所有流程
	 * @return
	 */
	public List<AdtDefine> getAllAdtDefine();

	/**
	 * 获取所有流程版本
	 * @return
	 */
	public List<AdtDefineVersion> getAllAdtDefineVersion();

	/**
	 * 根据流程编码获取流程
	 * @param code	流程编码
	 * @return
	 */
	public AdtDefine getAdtDefine(String code);

	/**
	 * 根据流程版本标识获取流程版本
	 * @param versionId	流程版本标识
	 * @return
	 */
	public AdtDefineVersion getAdtDefineVersion(AdtDefineVersionId versionId);


    /**
     * 根据流程编码获取流程当前版本
     * @param code	流程编码
     * @return
     */
    public AdtDefineVersion getAdtDefineCurrentVersion(String code);


	/**
	 * 获取流程的所有版本
	 * @param code	流程编码
	 * @return
	 */
	public List<AdtDefineVersion> getAdtDefineVersions(String code);

	/**
     * 保存流程
     * @param adtDefine 流程对象
     * @param version  流程版本对象
	 */
	public void saveAdtDefine(AdtDefine adtDefine, AdtDefineVersion version);


	/**
     * 版本升级流程
     * @param code 流程编码
     * @param version 版本
	 */
	public void upgradeAdtDefine(String code, AdtDefineVersion version);

	/**
	 * 获取步骤参数
	 * @param versionId 流程版本标识
	 * @return
	 */
	public List<AdtStepParam> getAdtStepParams(AdtDefineVersionId versionId);

	/**
	 * 获取步骤规则
	 * @param versionId	流程版本标识
	 * @return
	 */
	public List<AdtStepRule> getAdtStepRules(AdtDefineVersionId versionId);

	/**
	 *	获取权限目录
	 * @param user	登陆用户
	 * @param domainCode	域编码
	 * @param applicationCode	应用编码
	 * @return
	 */
	public List<UapSaCatalog> getAuthenCatalog(AuthenticationUser user, String domainCode, String applicationCode);
}
