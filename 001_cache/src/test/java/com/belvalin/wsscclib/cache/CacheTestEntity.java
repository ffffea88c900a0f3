/*
 * Hibernate entity for the cache tests, mapped through its getters: an @Id Long with no generator,
 * so the caller sets the ids, a name, and a lazily loaded many-to-one parent in the same table.
 */
package com.belvalin.wsscclib.cache;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cache_test_entity")
public class CacheTestEntity {
	private Long id;
	private String name;
	private CacheTestEntity parent;

	/**
	 * Needed so Hibernate can instantiate rows.
	 */
	public CacheTestEntity() {
	}

	public CacheTestEntity(Long id, String name, CacheTestEntity parent) {
		this.id = id;
		this.name = name;
		this.parent = parent;
	}

	@Id
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	public CacheTestEntity getParent() {
		return parent;
	}

	public void setParent(CacheTestEntity parent) {
		this.parent = parent;
	}
}
