// Stand-in for the table library org.ecside (util): reads a table's paging and sorting from the request,
// through extremecomponents.
package org.ecside.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.math.NumberUtils;
import org.ecside.table.limit.ExtremeTableLimit;
import org.ecside.table.limit.Limit;
import org.extremecomponents.table.context.HttpServletRequestContext;
import org.extremecomponents.table.limit.TableLimit;
import org.extremecomponents.table.limit.TableLimitFactory;

public class RequestUtils {

    /** The limit of table tableId: parameters tableId_p (page), tableId_crd (rows), tableId_s_property (order). */
    public static Limit getLimit(HttpServletRequest request, String tableId) {
        TableLimitFactory factory = new TableLimitFactory(new HttpServletRequestContext(request), tableId);
        return new ExtremeTableLimit(new TableLimit(factory));
    }

    /** The total rows the request carries (attribute tableId_totalRows, else parameter tableId_totalrows), else -1. */
    public static int getTotalRowsFromRequest(HttpServletRequest request, String tableId) {
        Object value = request.getAttribute(tableId + "_totalRows");
        if (value == null) {
            value = request.getParameter(tableId + "_totalrows");
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? -1 : NumberUtils.toInt(value.toString().trim(), -1);
    }
}
