// Stand-in for the maker's library com.belvalin.framework (core5.model.vo): marker of value objects.
package com.belvalin.framework.core5.model.vo;

import java.io.Serializable;

public interface ValueObject extends Serializable {
}
