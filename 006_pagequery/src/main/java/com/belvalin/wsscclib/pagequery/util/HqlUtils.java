/*
 * Builds count statements from HQL or SQL query strings and binds HqlParameter lists to Hibernate
 * queries. Keyword search goes through findTopLevel, which uses isTopLevel to skip matches inside
 * parentheses or single quotes. So subqueries and string literals never decide where the select
 * list or the outer order by ends. The class holds only compiled patterns and cannot be
 * instantiated.
 */
package com.belvalin.wsscclib.pagequery.util;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Query;

/**
 * HQL(SQL)工具类
 */
public class HqlUtils {

    private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);

    private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

    private static final Pattern SELECT_DISTINCT = Pattern.compile("^\\s*select\\s+distinct\\s+(.*)$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private HqlUtils() {
    }

    /**
     * 由查询语句生成计数语句：去掉select列表和最外层的order by，"select distinct x"计为count(distinct x)，其余计为count(*)。
     * 例如"select new X(a.id) from A a where a.id in (select b.id from B b) order by a.id"得到
     * "select count(*) from A a where a.id in (select b.id from B b) "
     */
    public static String getCountHql(String hql) {
        // The first top-level from ends the select list. For "FROM X x ... ORDER BY x.id" it is 0,
        // so the select part is empty and the body starts at the beginning.
        int from = findTopLevel(hql, FROM, false);
        int orderBy = findTopLevel(hql, ORDER_BY, true);
        String select = from > 0 ? hql.substring(0, from) : "";
        // An order by found at or before from, or none at all (-1), is ignored, and the body then
        // runs to the end of the string.
        String body = hql.substring(Math.max(from, 0), orderBy > from ? orderBy : hql.length());
        Matcher distinct = SELECT_DISTINCT.matcher(select);
        if (distinct.matches()) {
            return "select count(distinct " + distinct.group(1).trim() + ") " + body;
        }
        return "select count(*) " + body;
    }

    /**
     * 按参数顺序设置查询参数：无名称的参数按位置(从0开始)设置，有名称的参数按名称设置，集合或数组值作为参数列表
     */
    public static void setQueryParameters(Query query, List args) {
        if (args == null) {
            return;
        }
        // Only unnamed parameters advance the position, so named parameters between them do not
        // shift the positional indexes.
        int position = 0;
        for (Object arg : args) {
            HqlParameter parameter = (HqlParameter) arg;
            Object value = parameter.getValue();
            if (parameter.getName() == null) {
                query.setParameter(position++, value);
            } else if (value instanceof Collection) {
                query.setParameterList(parameter.getName(), (Collection) value);
            } else if (value != null && value.getClass().isArray()) {
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < Array.getLength(value); i++) {
                    list.add(Array.get(value, i));
                }
                query.setParameterList(parameter.getName(), list);
            } else {
                query.setParameter(parameter.getName(), value);
            }
        }
    }

    /**
     * 查找不在括号和引号内的关键字位置，last为true时取最后一个，没有则返回-1
     */
    private static int findTopLevel(String hql, Pattern keyword, boolean last) {
        int found = -1;
        Matcher matcher = keyword.matcher(hql);
        while (matcher.find()) {
            if (isTopLevel(hql, matcher.start())) {
                found = matcher.start();
                if (!last) {
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Scans from the start of the string up to the match, toggling the quote state on each single
     * quote and counting parentheses outside quotes. A doubled quote toggles twice, so it leaves
     * the state unchanged.
     */
    private static boolean isTopLevel(String hql, int end) {
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < end; i++) {
            char c = hql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            }
        }
        return depth == 0 && !quoted;
    }
}
