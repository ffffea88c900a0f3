package com.belvalin.wsscclib.simpleapprove.engine.cache;

import com.belvalin.framework.core5.util.ModelUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContextCacheProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds contexts in memory under random UUID keys; each entry is removed after cacheTimeout
 * milliseconds.
 */
public class AuditContextCacheProviderHashMapImpl implements
		AuditContextCacheProvider {

	private static Log log = LogFactory.getLog(AuditContextCacheProviderHashMapImpl.class);

	private Map<String,AuditContext> caches = Collections.synchronizedMap(new HashMap<String, AuditContext>());
	
	/**
	 * Milliseconds; setCacheSeconds(30) gives 30000.
	 */
	private int cacheTimeout = 60*1000;
	
	/**
	 * One daemon thread removes the expired entries of all adds.
	 */
	private Timer timer = new Timer(true);
	
	public void setCacheSeconds(int cacheSeconds) {
		this.cacheTimeout = cacheSeconds*1000;
	}

	@Override
	public void addCache(AuditContext context) {
		String cacheKey = UUID.randomUUID().toString();
		context.setCacheKey(cacheKey);
		// A copy without the environment is stored; the caller's context keeps its environment.
		AuditContext cache = ModelUtils.copyAs(context, AuditContext.class);
		cache.setEnviroment(null);
		
		caches.put(cacheKey, cache);
		
		if(log.isDebugEnabled()){
			log.debug(String.format("设置审批上下文缓存:%s", cacheKey));
		}
	
		// Each add schedules its removal on the shared timer. Reads do not extend an entry's lifetime.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				removeCache(cacheKey);
			}
		}, cacheTimeout);
	
	}

	@Override
	public AuditContext getCache(String cacheKey) {
		AuditContext cache = caches.get(cacheKey);
		// Returns the copyAs result, not the stored object.
		return ModelUtils.copyAs(cache, AuditContext.class);
	}

	@Override
	public void removeCache(String cacheKey) {
		caches.remove(cacheKey);
		
		if(log.isDebugEnabled()){
			log.debug(String.format("删除审批上下文缓存:%s", cacheKey));
		}
	}

}
