package com.belvalin.wsscclib.simpleapprove.engine;

import java.util.Map;

/**
 * Returns authorized users for a resource at the given object step and work step.
 */
public interface AuditSecurityProvider {

	Map<String, String> getAuthUsers(String resName, int objectStep, int workStep);

}
