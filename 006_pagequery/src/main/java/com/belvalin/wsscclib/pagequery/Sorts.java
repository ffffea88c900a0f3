/*
 * Holds an ordered list of sort name and direction pairs. The create methods build it from request
 * strings or arrays, getSorts filters it by name prefix, and toOrderString renders it as an SQL
 * order-by fragment. Each name appears at most once because add ignores names already present, and
 * insertion order is the order of the rendered clause.
 */
package com.belvalin.wsscclib.pagequery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 排序属性和方向集合
 */
public class Sorts implements Iterable<Sort> {

    private final List<Sort> sorts = new ArrayList<Sort>();

    /**
     * A duplicate name is dropped silently, so the first direction given for a name wins. Returns
     * this so calls can be chained.
     */
    public Sorts add(String name, boolean asc) {
        if (!contains(name)) {
            sorts.add(new Sort(name, asc));
        }
        return this;
    }

    public boolean hasSort() {
        return sorts.size() > 0;
    }

    public Iterator<Sort> iterator() {
        return sorts.iterator();
    }
    /**
     * 获取以prefix.为前缀的排序集合，返回的集合中，排序名称去掉了prefix.前缀。
     */
    public Sorts getSorts(String prefix) {
        // The prefix is normalized to end with a dot, so "a" and "a." both match "a.name" and give
        // "name". A null prefix throws NullPointerException.
        if (!prefix.endsWith(".")) {
            prefix = prefix + ".";
        }
        Sorts result = new Sorts();
        for (Sort sort : sorts) {
            if(sort.getName().startsWith(prefix)){
                result.add(sort.getName().substring(prefix.length()), sort.isAsc());
            }
        }
        return result;
    }

    /**
     * 返回排序集合大小
     */
    public int getSize(){
        return sorts.size();
    }

    /**
     * 集合中是否包含指定属性的排序
     * @param name 排序属性
     */
    public boolean contains(String name) {
        for (Sort sort : sorts) {
            if (sort.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将排序集合转化为sql中的order语句片段，以表替代用的前缀。
     * @param prefix 表的别名前缀
     * @param baseSort 默认排序，如果没有指定，则不会加入
     */
    public String toOrderString(String prefix,String baseSort,boolean appendOrderBy){
        if(!hasSort()){
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Set once anything follows the optional " order by ", so each later entry gets a leading
        // comma. For example, prefix "t.", baseSort "t.id" and sorts name asc, age desc give "
        // order by t.id,t.name asc,t.age desc".
        boolean hasColon = false;
        boolean hasPrefix = StringUtils.isNotBlank(prefix);
        if(appendOrderBy){
            buffer.append(" order by ");
        }
        if(StringUtils.isNotBlank(baseSort)){
            buffer.append(baseSort);
            hasColon = true;
        }
        for (Sort sort : sorts) {
            // Each name is checked before it is copied into the SQL text, and one bad name throws
            // IllegalArgumentException.
            if (!isOrderName(sort.getName())) {
                throw new IllegalArgumentException("非法的排序属性: " + sort.getName());
            }
            if(hasColon){
                buffer.append(",");
            }
            if(hasPrefix){
                buffer.append(prefix);
            }
            buffer.append(sort.getName()).append(sort.isAsc() ? " asc" : " desc");
            if(!hasColon){
                hasColon = true;
            }
        }
        return buffer.toString();
    }

    /**
     * 排序属性只能由字母、数字、下划线和点组成
     */
    private static boolean isOrderName(String name) {
        // Rejects empty names and names with a leading, trailing or doubled dot, so "a.b" passes
        // but ".a", "a." and "a..b" fail.
        if (StringUtils.isEmpty(name) || name.startsWith(".") || name.endsWith(".") || name.indexOf("..") >= 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '.') {
                return false;
            }
        }
        return true;
    }

    /**
     * 将排序集合转化为sql中的order语句片段，以表替代用的前缀。
     */
    public String toOrderString(String prefix,String baseSort){
        return toOrderString(prefix,baseSort,true);
    }

    /**
     * 将排序集合转化为sql中的order语句片段，以表替代用的前缀。
     */
    public String toOrderString(String prefix){
        return toOrderString(prefix,null);
    }

    /**
     * 根据排序字段和排序方式创建排序集合
     * @param sorts 排序字段，多个属性以delimiter分开，如果为空或不存在，则返回空集合
     * @param orders 排序方式，多个方式以delimiter分开，asc或true为升序，如果为空或不存在，
     * 则整个集合被当作升序，个数不足，则其余字段按升序。
     * @param delimiter  分隔符
     */
    public static Sorts create(String sorts, String orders, String delimiter) {
        // Fields and directions are paired by position after splitting. If sorts is empty, an
        // empty Sorts is returned whatever orders holds.
        if (StringUtils.isNotEmpty(sorts)) {
            return create(StringUtils.splitByWholeSeparator(sorts, delimiter), StringUtils.splitByWholeSeparator(orders, delimiter));
        }
        return new Sorts();
    }

    /**
     * 根据排序字段和排序方式创建排序集合
     * @param sort 排序字段
     * @param order 排序方式
     * @return 排序属性集合
     */
    public static Sorts create(String sort, String order) {
        return create(new String[]{sort}, new String[]{order});
    }

    /**
     * 根据排序字段和排序方式创建排序集合
     * @param sorts 排序字段数组
     * @param orders 排序方式数组
     */
    public static Sorts create(String[] sorts, String[] orders) {
        Sorts result = new Sorts();
        if (!ArrayUtils.isEmpty(sorts)) {
            for (int i = 0; i < sorts.length; i++) {
                String order = (null != orders && i < orders.length) ? orders[i] : null;
                // A direction counts as ascending when its lowercased text occurs within
                // "asc|true". So "ASC", "true", an empty string or a missing entry is ascending,
                // and "desc" or "false" is descending.
                result.add(sorts[i], "asc|true".indexOf(null == order ? "" : order.toLowerCase()) >= 0);
            }
        }
        return result;
    }
}
