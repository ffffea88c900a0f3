// Stand-in for the maker's library com.belvalin.framework (core5.storeprocedure): marker of beans whose
// @SpIn/@SpOut fields are the parameters of a stored procedure call.
package com.belvalin.framework.core5.storeprocedure.bean;

public interface SpSupportBean {
}
