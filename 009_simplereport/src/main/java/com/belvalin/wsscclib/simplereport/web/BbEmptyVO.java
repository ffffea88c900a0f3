package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core5.model.vo.ValueObject;

/**
 * 常用于一些无输入的页面
 */
public class BbEmptyVO implements ValueObject {

}
