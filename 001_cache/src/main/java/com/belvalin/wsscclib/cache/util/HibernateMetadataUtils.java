/*
 * Turns Hibernate-mapped entities into plain maps of property names to values, using the session
 * factory's class metadata to walk the identifier and then each mapped property. The getValue
 * method handles one property at a time and is steered by the FETCH_ bit flags: components can
 * become nested maps, references can be replaced by their id or expanded with asMap, and
 * collections are nulled out. Proxies are unwrapped before the class lookup and before values are
 * read. setSessionFactory must be called before any method that reads metadata, and failures are
 * rethrown wrapped in RuntimeException.
 */
package com.belvalin.wsscclib.cache.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.hibernate.SessionFactory;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;

public class HibernateMetadataUtils {
	/**
	 * The flags are separate bits meant to be ORed together, and getValue tests each bit on its
	 * own; the default set used by the one-argument overloads is 1|2|64|8 = 75.
	 */
	public static final int FETCH_COMPONENT = 1;

	public static final int FETCH_REFERENCE = 2;

	public static final int FETCH_COLLECTION = 4;

	/**
	 * The FULL and BYID flags only refine a base flag, because getValue tests FETCH_COMPONENT,
	 * FETCH_REFERENCE or FETCH_COLLECTION first; without the base bit the value is stored as it
	 * is.
	 */
	public static final int FETCH_COMPONENT_FULL = 8;

	public static final int FETCH_REFERENCE_FULL = 16;

	public static final int FETCH_COLLECTION_FULL = 32;

	public static final int FETCH_REFERENCE_BYID = 64;

	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public Object getTargetObject(Object object) {
		if (object instanceof HibernateProxy) {
			return ((HibernateProxy) object).getHibernateLazyInitializer()
					.getImplementation();
		}
		return object;
	}

	public boolean isEntity(Class type) {
		return sessionFactory.getClassMetadata(type) != null;
	}

	public Map asMap(Object object) {
		return asMap(object, (FETCH_COMPONENT | FETCH_REFERENCE
				| FETCH_REFERENCE_BYID | FETCH_COMPONENT_FULL));
	}

	@SuppressWarnings("unchecked")
	public Map asMap(Object object, int fetchMode) {
		Map result = new HashMap();
		try {
			EntityPersister meta = (EntityPersister) sessionFactory
					.getClassMetadata(getTargetObject(object).getClass());
			// A class that is not mapped yields null, not an empty map.
			if (meta == null) {
				return null;
			}

			// The identifier is read before the other properties, so a composite id with the
			// default flags appears as a nested map under the id property's name.
			getValue(object, meta.getIdentifierPropertyName(), meta
					.getIdentifierType(), result, fetchMode);
			// entity properties
			String[] properties = meta.getPropertyNames();
			Type[] types = meta.getPropertyTypes();
			for (int i = 0; i < properties.length; i++) {
				getValue(object, properties[i], types[i], result, fetchMode);
			}

			return result;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public Object getIdentifierValue(Object object) {
		return getIdentifierValue(object, (FETCH_COMPONENT | FETCH_REFERENCE
				| FETCH_REFERENCE_BYID | FETCH_COMPONENT_FULL));
	}

	public Object getIdentifierValue(Class type, Object idObject) {
		return getIdentifierValue(type, idObject, (FETCH_COMPONENT
				| FETCH_REFERENCE | FETCH_REFERENCE_BYID | FETCH_COMPONENT_FULL));
	}

	@SuppressWarnings("unchecked")
	public Object getIdentifierValue(Class type, Object idObject, int fetchMode) {
		EntityPersister meta = (EntityPersister) sessionFactory
				.getClassMetadata(type);
		if (meta == null) {
			return null;
		}

		// The bare id is wrapped in a map keyed by the id property name, so getValue can read it
		// back through PropertyUtils as if it came from an entity.
		Map idHolder = new HashMap();
		idHolder.put(meta.getIdentifierPropertyName(), idObject);
		Map result = getValue(idHolder, meta.getIdentifierPropertyName(), meta
				.getIdentifierType(), new HashMap(), fetchMode);
		// A single entry is unwrapped to its value; for example, a composite id expanded with
		// FETCH_COMPONENT_FULL returns the inner map itself.
		if (result.size() == 1) {
			List list = new ArrayList();
			list.addAll(result.values());
			return list.get(0);
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	public Object getIdentifierValue(Object object, int fetchMode) {
		try {
			EntityPersister meta = (EntityPersister) sessionFactory
					.getClassMetadata(getTargetObject(object).getClass());
			if (meta == null) {
				return null;
			}

			Map result = getValue(object, meta.getIdentifierPropertyName(),
					meta.getIdentifierType(), new HashMap(), fetchMode);
			if (result.size() != 1) {
				return result;
			}

			List list = new ArrayList();
			list.addAll(result.values());
			return list.get(0);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@SuppressWarnings("unchecked")
	public Map getValue(Object root, String property, Type type, Map result,
			int fetchMode) {
		try {
			Object propertyValue = PropertyUtils.getProperty(root, property);

			propertyValue = getTargetObject(propertyValue);

			// The branches are tried in this order: component, entity, collection, then plain
			// value, and each needs its flag bit.
			if (type.isComponentType()
					&& ((fetchMode & FETCH_COMPONENT) == FETCH_COMPONENT)) {
				if (propertyValue == null) {
					result.put(property, null);
				} else {
					ComponentType componentType = (ComponentType) type;
					if ((fetchMode & FETCH_COMPONENT_FULL) == FETCH_COMPONENT_FULL) {
						String[] properties = componentType.getPropertyNames();
						Type[] types = componentType.getSubtypes();
						Map innerResult = new HashMap();
						result.put(property, innerResult);

						// Nested components and entity references recurse with the same flags,
						// while other subproperties are copied directly without unwrapping
						// proxies.
						for (int i = 0; i < properties.length; i++) {
							if (types[i].isComponentType()
									|| types[i].isEntityType()) {
								getValue(propertyValue, properties[i],
										types[i], innerResult, fetchMode);
							} else {
								innerResult
										.put(properties[i], PropertyUtils
												.getProperty(propertyValue,
														properties[i]));
							}
						}
					} else {
						result.put(property, propertyValue);
					}
				}
			} else if (type.isEntityType()
					&& ((fetchMode & FETCH_REFERENCE) == FETCH_REFERENCE)) {
				// FETCH_REFERENCE_FULL wins over FETCH_REFERENCE_BYID, and asMap then applies the
				// default flags rather than fetchMode, so references one level down are reduced to
				// ids.
				if ((fetchMode & FETCH_REFERENCE_FULL) == FETCH_REFERENCE_FULL) {
					if (propertyValue == null) {
						result.put(property, null);
					} else {
						result.put(property, asMap(propertyValue));
					}
				} else if ((fetchMode & FETCH_REFERENCE_BYID) == FETCH_REFERENCE_BYID) {
					if (propertyValue != null) {
						// The key gets an "Id" suffix, so a reference property "owner" is stored
						// as "ownerId", and a null reference still stores that key with null.
						EntityPersister meta = (EntityPersister) sessionFactory
								.getClassMetadata(propertyValue.getClass());
						result.put(property
								+ "Id", PropertyUtils.getProperty(propertyValue,
								meta.getIdentifierPropertyName()));
					} else {
						result.put(property + "Id", null);
					}
				} else {
					result.put(property, propertyValue);
				}
			} else if (type.isCollectionType()
					&& ((fetchMode & FETCH_COLLECTION) == FETCH_COLLECTION)) {
				Collection collectionValue = (Collection) propertyValue;

				// With FETCH_COLLECTION_FULL and a non-empty collection the key is absent from the
				// result; in every other case it maps to null.
				if (((fetchMode & FETCH_COLLECTION_FULL) == FETCH_COLLECTION_FULL)
						&& CollectionUtils.isNotEmpty(collectionValue)) {
					// full collection content is not mapped; the property is left out
				} else {
					// nullify collection
					result.put(property, null);
				}
			} else {
				result.put(property, propertyValue);
			}

			return result;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
