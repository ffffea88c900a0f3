/*
 * Keeps one definition-context builder and one record-context builder in static fields, which
 * instance setters fill, and its static create methods delegate to them by id or by environment.
 * Both setters must run before any create call, because the fields start null.
 */
package com.belvalin.wsscclib.simplereport.context;

import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

/**
 * 报表构建工厂类，可根据环境条件，构建对应的表格定义上下文和表格数据上下文
 */
public class BbBuilderFactory {
    private static BbContextBuilder contextBuilder;
    private static BbRecordContextBuilder recordContextBuilder;

    public void setContextBuilder(BbContextBuilder contextBuilder){
        BbBuilderFactory.contextBuilder = contextBuilder;
    }

    public void setRecordContextBuilder(BbRecordContextBuilder recordContextBuilder){
        BbBuilderFactory.recordContextBuilder = recordContextBuilder;
    }


    public static BbContext createBbContext(String bbid){
        return contextBuilder.build(bbid);
    }

    public static BbContext createBbContext(Enviroment env){
        return contextBuilder.build(env);
    }


    public static BbRecordContext createBbRecordContext(Enviroment env){
        return recordContextBuilder.build(env);
    }

    public static BbRecordContext createBbRecordContext(String recordId){
        return recordContextBuilder.build(recordId);
    }

}
