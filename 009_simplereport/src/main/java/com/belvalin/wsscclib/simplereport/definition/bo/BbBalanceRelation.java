package com.belvalin.wsscclib.simplereport.definition.bo;

/**
 * 报表平衡关系
 * 
 */
public class BbBalanceRelation extends BbInnerRelation
{
}
