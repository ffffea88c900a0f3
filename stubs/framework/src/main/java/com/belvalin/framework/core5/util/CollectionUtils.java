// Stand-in for the maker's library com.belvalin.framework (core5.util): the collection utilities of util.CollectionUtils.
package com.belvalin.framework.core5.util;

public class CollectionUtils extends com.belvalin.framework.util.CollectionUtils {
}
