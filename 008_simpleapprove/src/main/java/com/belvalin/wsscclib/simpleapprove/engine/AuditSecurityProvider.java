package com.belvalin.wsscclib.simpleapprove.engine;

import java.util.Map;

/**
 * Returns the authorized users (id to name) for a resource at the given version and step.
 */
public interface AuditSecurityProvider {

	Map<String, String> getAuthUsers(String resName, int version, int step);

}
