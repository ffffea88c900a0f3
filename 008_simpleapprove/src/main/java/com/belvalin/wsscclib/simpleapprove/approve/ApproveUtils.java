/*
 * Static entry point that passes calls to an ApproveService kept in a static field. Only an
 * instance's setApproveService fills that field, so a wired instance must exist before any static
 * call. createApprove first stamps the DTO with region data taken from the business context.
 */
package com.belvalin.wsscclib.simpleapprove.approve;

import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.simpleapprove.approve.model.ApproveCreateDTO;
import com.belvalin.wssuap.core.base.model.bo.UapOrganNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApproveUtils {

    static Log logger = LogFactory.getLog(ApproveUtils.class);

    private static ApproveService approveService;


    public static int createApprove(ApproveCreateDTO approveCreateDTO) {

        // The organ node is read from a context attribute and may be null; in that case ext1 is
        // left unchanged and a debug line is logged.
        UapOrganNode organNode = (UapOrganNode) BusinessContextUtils.getContext().get("com.belvalin.wssuap.organnode");

        // 设置行政区划
        if(organNode!=null)
            approveCreateDTO.setExt1(organNode.getZone2());
        if(organNode==null){
            logger.debug(String.format("user[%s]的组织节点为空!",BusinessContextUtils.getUserContext().getOperator()));
        } else if(organNode.getZone2()==null){
            logger.debug(String.format("user[%s]的区节点为空!",BusinessContextUtils.getUserContext().getOperator()));
        }

        // 设置可选行政区划
        Boolean bigi = (Boolean)BusinessContextUtils.getContext().get("qdyth.s0.bigiflag");
        String ext2 = null;
        // When the flag is true, ext2 takes the current value from the context; otherwise it is
        // the organ node's link data id, or null when there is no node.
        if (bigi != null && Boolean.TRUE.equals(bigi)) {
            ext2 = (String)BusinessContextUtils.getContext().get("qdyth.s0.bigi.curvalue");
            approveCreateDTO.setExt2(ext2);
        } else {
            //非QDYTH 走正常流程
            approveCreateDTO.setExt2(organNode != null ? organNode.getLinkdataid() : null);
        }

        // Minus one leaves out the creation step, which is saved as already done: with 3 real
        // steps this returns 2, the steps still to be processed.
        return approveService.createApprove(approveCreateDTO)-1;
    }




    public static void processApprove(ApproveCreateDTO approveCreateDTO) {
        approveService.processApprove(approveCreateDTO);
    }


    public static void cancelApprove(Long instanceId) {
        approveService.cancelApprove(instanceId);
    }

    public void setApproveService(ApproveService approveService) {
        ApproveUtils.approveService = approveService;
    }
}
