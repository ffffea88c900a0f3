package com.belvalin.wsscclib.simplereport.definition.bo;

/**
 * 报表推算关系
 *
 */
public class BbComputeRelation extends BbInnerRelation
{
}
