package com.belvalin.wsscclib.simplereport.context;

import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

/**
 * 报表数据上下文构建接口
 */
public interface BbRecordContextBuilder {
    //通过环境变量构建数据上下文
    public BbRecordContext build(Enviroment enviroment);
    //直接通过记录ID构建数据上下文
    public BbRecordContext build(String recordid);
}
