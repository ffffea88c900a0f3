package com.belvalin.wsscclib.simplereport.definition.bo;

/**
 * 扩充项目
 * 
 */
public class BbExtitemDefinition extends BbItemDefinition
{

}
