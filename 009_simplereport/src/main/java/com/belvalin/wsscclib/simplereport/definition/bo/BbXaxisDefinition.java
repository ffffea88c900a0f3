package com.belvalin.wsscclib.simplereport.definition.bo;

/**
 * 横轴定义
 * 
 */
public class BbXaxisDefinition extends BbItemDefinition
{
}
