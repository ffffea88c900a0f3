package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

/**
 * 字符串组：pagequery 的 StringArray，toArray() 直接给出 String[]，供 ParameterMap 存放参数值。
 */
public class StringArray extends com.belvalin.wsscclib.pagequery.tags.StringArray {

    private static final long serialVersionUID = 1L;

    @Override
    public String[] toArray() {
        return (String[]) super.toArray();
    }
}
