/*
 * Multi-valued parameter map in the style of a servlet parameter map, storing each key as a String
 * array. It offers single-value reads, appends and removals that rebuild the array each time. Each
 * change copies the current values into a fresh StringArray (or a StringSet when filterDumplicate
 * is set), edits that list and stores its toArray() result. populate turns prefixed or suffixed
 * keys into bean properties.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.MapUtils;

/**
 * 表单参数传递模型<br>
 */
public class ParameterMap extends HashMap<String, String[]> {
  private static final long serialVersionUID = -3898882721982057889L;
  /**
   * When true, the working lists are StringSet, whose single-item adds skip strings already
   * present.
   */
  private boolean filterDumplicate = false;

  public ParameterMap() {
    super();
  }

  public ParameterMap(boolean filterDumplicate) {
    super();
    this.filterDumplicate = filterDumplicate;
  }

  private StringArray newArray() {
    return this.filterDumplicate ? new StringSet() : new StringArray();
  }

  /**
   * Returns only the first value; a missing key gives null.
   */
  public String get(String key) {
    if (super.containsKey(key))
      return this.getValues(key)[0];
    return null;
  }

  public String[] getValues(String key) {
    return super.get(key);
  }

  public void add(String key, String value) {
    StringArray values = newArray();
    values.add(this.getValues(key));
    values.add(value);
    super.put(key, values.toArray());
  }

  public void add(String key, String[] value) {
    StringArray values = newArray();
    values.add(this.getValues(key));
    values.add(value);
    super.put(key, values.toArray());
  }

  public void put(String key, String value) {
    StringArray values = newArray();
    values.add(value);
    super.put(key, values.toArray());
  }

  /**
   * Removing the last value drops the key itself rather than leaving an empty array.
   */
  public void remove(String key, String value) {
    if (super.containsKey(key)) {
      StringArray values = newArray();
      values.add(this.getValues(key));
      values.remove(value);
      if (values.size() == 0)
        super.remove(key);
      else
        super.put(key, values.toArray());
    }
  }

  boolean isFilterDumplicate() {
    return filterDumplicate;
  }

  /**
   * Example: with prefix "user." and suffix "Id", the key "user.roleId" becomes "role", and a key
   * such as "dept.roleId" is skipped. The stripped copy is returned even when bean is null. Errors
   * from bean population are rethrown as RuntimeException.
   */
  public ParameterMap populate(String prefix, String suffix, Object bean) {
    Iterator<String> names = super.keySet().iterator();
    ParameterMap properties = new ParameterMap();
    while (names.hasNext()) {
      String name = names.next();
      String stripped = name;
      if (prefix != null) {
        if (!stripped.startsWith(prefix)) {
          continue;
        } else {
          stripped = stripped.substring(prefix.length());
        }
      }
      if (suffix != null) {
        if (!stripped.endsWith(suffix)) {
          continue;
        } else {
          stripped = stripped.substring(0, stripped.length() - suffix.length());
        }
      }

      String[] parameterValue = this.getValues(name);

      properties.put(stripped, parameterValue);
    }
    if (bean != null) {
      try {
        BeanUtils.populate(bean, properties);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return properties;
  }

  public ParameterMap populate(String prefix, Object bean) {
    return this.populate(prefix, null, bean);
  }

  public ParameterMap populate(Object bean) {
    return this.populate(null, bean);
  }

  /**
   * A null prefix is formatted as the text "null"; an empty or null map adds nothing.
   */
  public void putAll(String prefix, ParameterMap map) {
    if (MapUtils.isNotEmpty(map)) {
      for (Map.Entry<String, String[]> entry : map.entrySet()) {
        this.put(String.format("%s%s", prefix, entry.getKey()),
            entry.getValue());
      }
    }
  }
}
