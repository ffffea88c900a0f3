/*
 * Builds the structural context of a report from its id and caches it. build(Enviroment) reads the
 * "bbid" parameter, delegates to build(String) and stores the result as the "bbcontext" attribute.
 * On a cache miss the definition is loaded through the injected service, and then three steps run
 * in order: the related lists are filled, the x-axis group map is built, and the mask matrix is
 * built. The later steps read the lists set by the first step. The static cache is shared by every
 * instance of this builder.
 */
package com.belvalin.wsscclib.simplereport.context.builder;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.pagequery.tags.ParameterMap;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.context.BbContextBuilder;
import com.belvalin.wsscclib.simplereport.definition.bo.BbMatrixMask;
import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbXaxisGroup;
import com.belvalin.wsscclib.simplereport.definition.bo.BbYaxisDefinition;
import com.belvalin.wsscclib.simplereport.definition.service.BbDefinitionService;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 报表结构信息上下文构造器类.
 * 根据环境提供的参数,构建报表结构信息的上下文
 */
public class BbContextBuilderImpl implements BbContextBuilder {
    /**
     * Holds fully built contexts keyed by the report id string. A null context is never put here,
     * because build returns before the put when the id is empty or the definition is missing.
     */
    private static Map mapContexts = new ConcurrentHashMap();
    
    /**
     * Must be injected through the setter before build is called, since build(String) uses it on
     * every cache miss.
     */
    private BbDefinitionService bbService;
    
    /**
     * setter方法
     * @param bbService
     */
    public void setBbService(BbDefinitionService bbService) {
        this.bbService = bbService;
    }
    
    /**
     * 根据环境提供的参数,构建报表结构信息的上下文
     * @param enviroment 环境变量,提供数据
     * 
     * @return 返回报表结构信息的上下文
     */
    public BbContext build(Enviroment enviroment) {
        BbContext context = build(enviroment.getParameter("bbid"));
        enviroment.setAttribute("bbcontext",context);
        return context;
    }
    public BbContext build(String bbid) {
        // An empty or null id returns null without touching the cache.
        if(StringUtils.isEmpty(bbid)) return null;
        if(!mapContexts.containsKey(bbid)){
            BbContext bbContext = new BbContext();
            bbContext.setDefinition(bbService.getBbDefinition(bbid));
            // An unknown id returns null and is not cached, so a later call for the same id asks
            // the service again.
            if (bbContext.getDefinition() == null) return null;
            
            // Order matters: buildXaxisGroupMap reads the x-axis groups, and buildMatrixMasks
            // reads the y/x item lists and mask list, all of which are set by buildRelateInfos.
            buildRelateInfos(bbContext);
            buildXaxisGroupMap(bbContext);
            buildMatrixMasks(bbContext);
            
            // The context is cached only after every build step has run, so cached contexts are
            // always complete.
            mapContexts.put(bbid, bbContext);
            return bbContext;
        } else {
            return (BbContext)mapContexts.get(bbid);
        }
    }

    /**
     * 构造Bbcontext中的相关信息
     * @param bbContext 待构造的Bbcontext对象
     */
    public void buildRelateInfos(BbContext bbContext) {
        //构建BbContext的相关属性
        bbContext.setBbSystem(bbService.getBbSystem(bbContext.getDefinition().getYear()));
        // Every lookup from here on is keyed by the definition id; the system lookup above uses
        // the definition's year instead.
        bbContext.setTemplate(bbService.getTemplate(bbContext.getDefinition().getId()));
        bbContext.setDataSource(bbService.getDataSource(bbContext.getDefinition().getId()));
        bbContext.setBbqbs(bbService.getBbqbs(bbContext.getDefinition().getId()));
        bbContext.setXaxisItemList(bbService.getXaxisDefinitions(bbContext.getDefinition().getId()));
        bbContext.setExItemList(bbService.getExtitemDefinitions(bbContext.getDefinition().getId()));
        bbContext.setYaxisItemList(bbService.getYaxisDefinitions(bbContext.getDefinition().getId()));
        
        bbContext.setXaxisGroups(bbService.getXaxisGroups(bbContext.getDefinition().getId()));
        bbContext.setMatrixMaskList(bbService.getMatrixMasks(bbContext.getDefinition().getId()));
        bbContext.setBalanceRelationList(bbService.getBalanceRelations(bbContext.getDefinition().getId()));
        bbContext.setComputeRelationList(bbService.getComputeRelations(bbContext.getDefinition().getId()));
    }
    
    /**
     * 
     * 构建bbContext中的X轴分组列表对应的Map
     * @param bbContext 待构建的bbContext上下文
     * 
     */
    public void buildXaxisGroupMap(BbContext bbContext) {
        Collection xaxisGroups = bbContext.getXaxisGroups();
        ParameterMap mapGroups = new ParameterMap();
        // Each group is passed to ParameterMap.add with the parent item id as key and the child
        // item id as value, both turned into strings by concatenation.
        for(Iterator itr = xaxisGroups.iterator();itr.hasNext();) {
            BbXaxisGroup groupBean = (BbXaxisGroup)itr.next();
            mapGroups.add(""+groupBean.getParentItemid(),""+groupBean.getChildItemid());
        }
        bbContext.setXaxisGroupsMap(mapGroups);
    }
    
    private void buildMatrixMasks(BbContext bbContext) {
        // Rows follow the y axis and columns follow the x axis. Cells with no matching mask stay
        // null, and when the mask list is empty the whole grid stays null.
        String[][] matrixMasks = new String[bbContext.getYaxisSize()][bbContext.getXaxisSize()];
        
        if (CollectionUtils.isNotEmpty(bbContext.getMatrixMaskList())) {
            int x = 0;
            int y = 0;
            // Indexes follow the iteration order of the item lists, so the grid lines up with them
            // by position; for example, the third y item and the second x item land in
            // matrixMasks[2][1].
            for (Iterator yItr = bbContext.getYaxisItemList().iterator();yItr.hasNext();) {
                x = 0;
                BbYaxisDefinition yaxisDefinition = (BbYaxisDefinition)yItr.next();
                for (Iterator xItr = bbContext.getXaxisItemList().iterator();xItr.hasNext();) {
                    BbXaxisDefinition xaxisDefinition = (BbXaxisDefinition)xItr.next();
                    // Finds the mask whose yaxisItemId and xaxisItemId equal the current item ids
                    // wrapped as Long values.
                    BbMatrixMask mask = (BbMatrixMask)CollectionUtils.find(bbContext.getMatrixMaskList(),
                            new String[]{"yaxisItemId","xaxisItemId"},
                            new Object[]{new Long(yaxisDefinition.getId()),new Long(xaxisDefinition.getId())});
                    if (mask != null) {
                        matrixMasks[y][x] = mask.getMask();
                    }
                    x ++;
                }
                y ++;
            }
        }
        bbContext.setMatrixMasks(matrixMasks);
    }
}
