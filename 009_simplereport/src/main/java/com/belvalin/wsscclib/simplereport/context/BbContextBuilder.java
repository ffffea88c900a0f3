package com.belvalin.wsscclib.simplereport.context;

import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;

/**
 * 报表定义上下文构建者接口
 */
public interface BbContextBuilder {

    //通过环境变量构建定义上下文
    public BbContext build(Enviroment enviroment);

    //直接通过表格定义ID构建定义上下文
    public BbContext build(String bbid);


}
