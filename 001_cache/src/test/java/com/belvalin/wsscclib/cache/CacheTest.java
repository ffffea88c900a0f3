/*
 * Runs the caching library end to end through one Spring context, loaded from cache-test.xml
 * before all tests and closed after them. The "svc" bean wraps SvcImpl, which puts its call
 * counter into each result, so a changed value proves the target ran again. SvcCacheProxy supplies
 * a per-method answer for Svc calls, and SvcFlushProvider supplies the keys to evict for a call.
 * Cache contents and the counter persist across tests, so assertions compare against values taken
 * in the same test rather than fixed numbers.
 */
package com.belvalin.wsscclib.cache;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.key.CacheKeySupport;
import com.belvalin.wsscclib.cache.key.impl.ComposeCacheKey;
import com.belvalin.wsscclib.cache.key.impl.ComposeCacheKeyBuilder;
import com.belvalin.wsscclib.cache.key.resolvers.DefaultCacheKeyResolver;
import com.belvalin.wsscclib.cache.provider.CacheProvider;
import com.belvalin.wsscclib.cache.provider.cacheproxies.MethodDispatchCacheProxy;
import com.belvalin.wsscclib.cache.provider.flushproviders.MethodDispatchFlushProvider;
import com.belvalin.wsscclib.cache.util.HibernateMetadataUtils;

import java.lang.reflect.Method;
import java.util.*;

import net.sf.ehcache.Cache;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.framework.Advised;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CacheTest {
	public interface Svc {
		String get(String s);
		List<String> all();
		String getOne(String s);
		String nullish(String s);
		String byEntity(CacheTestEntity e);
		void clear();
		void other();
		String broken(String s);
	}

	public static class SvcImpl implements Svc {
		/**
		 * Call counter shared by the target methods that bump it; get("a") on a fresh target
		 * returns "v:a#1", and a recomputation returns "v:a#2".
		 */
		int calls;
		public String get(String s) { return "v:" + s + "#" + ++calls; }
		public List<String> all() { calls++; return Arrays.asList("a" + calls, "b" + calls); }
		/**
		 * Always throws, so a normal return from svc.getOne shows the call was answered without
		 * reaching the target.
		 */
		public String getOne(String s) { throw new UnsupportedOperationException(); }
		/**
		 * Bumps the counter yet returns null, which lets cachesResultsAndNulls tell a cached null
		 * from a recomputed one.
		 */
		public String nullish(String s) { calls++; return null; }
		public String byEntity(CacheTestEntity e) { return e.getName() + "#" + ++calls; }
		public void clear() {}
		public void other() {}
		public String broken(String s) { throw new IllegalStateException(s); }
	}

	public static class SvcCacheProxy extends MethodDispatchCacheProxy {
		/**
		 * Takes the call's argument followed by the service; the test expects the list from
		 * svc.all() here to equal the one already cached.
		 */
		public String getOne(String s, Svc svc) { return "proxied:" + s + " from " + svc.all(); }
	}

	public static class SvcFlushProvider extends MethodDispatchFlushProvider<ComposeCacheKey> {
		/**
		 * Returns the one key that Svc.all() is stored under for this caller, so clear() evicts
		 * only that entry; getMethod may throw NoSuchMethodException, hence the throws clause.
		 */
		public ComposeCacheKey[] clear(Svc caller, CacheKeyBuilder<ComposeCacheKey> builder) throws Exception {
			return new ComposeCacheKey[] { builder.build(caller, Svc.class.getMethod("all")) };
		}
	}

	static ClassPathXmlApplicationContext ctx;
	static Svc svc;
	static CacheProvider<ComposeCacheKey> provider;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void load() {
		ctx = new ClassPathXmlApplicationContext("cache-test.xml");
		svc = (Svc) ctx.getBean("svc");
		provider = (CacheProvider<ComposeCacheKey>) ctx.getBean("cacheProvider");
	}

	@AfterClass
	public static void close() {
		ctx.close();
	}

	@Test
	public void cachesResultsAndNulls() throws Exception {
		SvcImpl target = (SvcImpl) ((Advised) svc).getTargetSource().getTarget();
		String a = svc.get("a");
		assertEquals(a, svc.get("a"));
		assertFalse(a.equals(svc.get("b")));
		assertNull(svc.nullish(null));
		// The first nullish(null) stored a null result under a null argument; an unchanged counter
		// after the repeat shows the target was not called.
		int calls = target.calls;
		assertNull(svc.nullish(null));
		assertEquals(calls, target.calls);
	}

	@Test
	public void handlerAnswersFromCachedList() {
		List<String> all = svc.all();
		assertEquals(all, svc.all());
		assertEquals("proxied:x from " + all, svc.getOne("x"));
	}

	@Test
	public void flushEvictsOnlyItsKeysAfterWrite() {
		List<String> all = svc.all();
		String z = svc.get("z");
		// Counted after all() and get("z") are cached, so both keys are included.
		int keys = provider.getAllKeys().size();
		svc.clear();
		assertEquals(keys - 1, provider.getAllKeys().size());
		// all() recomputes with a higher counter, so its list differs; this also stores its key
		// again, which is why the count returns to keys after other().
		assertFalse(all.equals(svc.all()));
		assertEquals(z, svc.get("z"));
		svc.other(); // no flush handler: nothing removed
		assertEquals(keys, provider.getAllKeys().size());
	}

	@Test
	public void targetExceptionReachesCallerAsThrown() {
		// svc routes broken through the flush interceptor, ehSvc through the cache interceptor
		for (Svc s : new Svc[] { svc, (Svc) ctx.getBean("ehSvc") }) {
			try {
				s.broken("x");
				fail();
			} catch (IllegalStateException e) {
				assertEquals("x", e.getMessage());
			}
		}
	}

	@Test
	public void ehcacheRecomputesAfterExpiry() throws Exception {
		((Cache) ctx.getBean("ehcache")).getCacheConfiguration().setTimeToLiveSeconds(2);
		Svc eh = (Svc) ctx.getBean("ehSvc");
		String first = eh.get("a");
		assertEquals(first, eh.get("a"));
		Thread.sleep(3000);
		String fresh = eh.get("a");
		assertNotNull(fresh);
		assertFalse(first.equals(fresh));
		assertEquals(fresh, eh.get("a"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void keysFromResolverChain() throws Exception {
		CacheKeyBuilder<ComposeCacheKey> builder = (CacheKeyBuilder<ComposeCacheKey>) ctx.getBean("cacheKeyBuilder");
		Method m = Svc.class.getMethod("get", String.class);
		Object target = new Object();
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("k", 1);
		// Each argument becomes a key part: the list ["x", null] becomes ["x", "null"], the map
		// stays as is, Support contributes its cacheKey() "ck" and Plain its toString() "plain".
		ComposeCacheKey key = builder.build(target, m, Arrays.asList("x", null), map, new Support(), new Plain());
		assertEquals(Arrays.asList(new ArrayList<String>(Arrays.asList("x", "null")), map, "ck", "plain"),
				Arrays.asList(key.getArguments()));
		// A LinkedList and a TreeMap with the same contents must give an equal key, while a
		// different target object must not.
		assertEquals(key, builder.build(target, m, new LinkedList<String>(Arrays.asList("x", null)),
				new TreeMap<String, Integer>(map), new Support(), new Plain()));
		assertFalse(key.equals(builder.build(new Object(), m, Arrays.asList("x", null), map, new Support(), new Plain())));

		// a resolver that does not claim null: null arguments are keyed as "null"
		ComposeCacheKeyBuilder plain = new ComposeCacheKeyBuilder();
		plain.setCacheKeyResolver(new DefaultCacheKeyResolver());
		// The conversion reaches nested values too: a list holding null, and a map with a null key
		// and value, come back with "null" strings inside.
		assertEquals(Arrays.asList("null", Arrays.asList("null"), Collections.singletonMap("null", "null")),
				Arrays.asList(plain.build(target, m, null, Arrays.asList((Object) null),
						Collections.singletonMap(null, null)).getArguments()));
	}

	static class Support implements CacheKeySupport<String> {
		public String cacheKey() { return "ck"; }
	}

	static class Plain {
		public String toString() { return "plain"; }
	}

	@Test
	public void entityIdsAsKeyParts() {
		SessionFactory sf = (SessionFactory) ctx.getBean("sessionFactory");
		// Stores parent 1 and child 2 in a separate committed session, so the next session starts
		// empty and load() may hand back a lazy proxy.
		Session s = sf.openSession();
		s.beginTransaction();
		CacheTestEntity parent = (CacheTestEntity) s.merge(new CacheTestEntity(1L, "p", null));
		s.merge(new CacheTestEntity(2L, "c", parent));
		s.getTransaction().commit();
		s.close();

		HibernateMetadataUtils utils = (HibernateMetadataUtils) ctx.getBean("hibernateMetadataUtils");
		s = sf.openSession();
		try {
			Object proxy = s.load(CacheTestEntity.class, 2L);
			assertEquals(2L, utils.getIdentifierValue(proxy));
			Map<String, Object> expected = new HashMap<String, Object>();
			expected.put("id", 2L);
			expected.put("name", "c");
			// asMap is expected to give the parent reference as its id under "parentId", not as
			// the parent object.
			expected.put("parentId", 1L);
			assertEquals(expected, utils.asMap(proxy));
		} finally {
			s.close();
		}
		assertEquals(7L, utils.getIdentifierValue(CacheTestEntity.class, 7L));
		assertNull(utils.asMap("no entity"));

		String one = svc.byEntity(new CacheTestEntity(5L, "one", null));
		// The same id with a different name hits the cached result, while a different id with the
		// same name does not, so only the entity id forms the key.
		assertEquals(one, svc.byEntity(new CacheTestEntity(5L, "two", null)));
		assertFalse(one.equals(svc.byEntity(new CacheTestEntity(6L, "one", null))));
	}
}
