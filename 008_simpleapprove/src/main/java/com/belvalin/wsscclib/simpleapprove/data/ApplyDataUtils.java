/*
 * Loads and saves an application record, identified by lsh, as a typed bean. Reading fetches the
 * main ApplyData and its ApplyDetail rows through a static ApplyDataService, groups the rows by
 * code and passes both to MappingUtils.toBean. Saving runs MappingUtils.fromBean to build the main
 * record and fill a new detail list, then hands both to the service. The service must be set
 * through the instance setter before either static method is called.
 */
package com.belvalin.wsscclib.simpleapprove.data;

import com.belvalin.framework.util.CollectionUtils;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnDetailModel;
import com.belvalin.wsscclib.simpleapprove.data.mapping.MappingUtils;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyData;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyDetail;
import com.belvalin.wsscclib.simpleapprove.data.service.ApplyDataService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyDataUtils {
    /**
     * One value is shared by the static methods and every instance, so calling the setter on any
     * instance configures all callers.
     */
    private static ApplyDataService applyDataService;

    public void setApplyDataService(ApplyDataService applyDataService) {
        ApplyDataUtils.applyDataService = applyDataService;
    }

    public static <T> T getApplyData(long lsh, Class<T> beanType) {
        ApplyData applyData = applyDataService.getApplyData(lsh);
        List<ApplyDetail> detailInfos = applyDataService.getApplyDetails(lsh);
        // Null is returned only when both the main record and every detail row are missing. If
        // only the main record is absent, toBean still runs: populateBean skips the null row and
        // only detail lists are filled.
        if (applyData == null && CollectionUtils.isEmpty(detailInfos)) {
            return null;
        } else {
            // Keys are each row's id.code value, which toBean matches against the mapKey half of
            // each "property:mapKey" detail mapping.
            Map<String, List<ColumnDetailModel>> detailInfosMap = CollectionUtils.groupBy(detailInfos, "id.code", String.class);
            return MappingUtils.toBean(applyData, detailInfosMap, beanType);
        }
    }

    public static <T> void saveApplyInfo(long lsh, T applyInfo) {
        List<ApplyDetail> detailInfos = new ArrayList<>();
        // The raw List cast lets the ApplyDetail list stand where List<ColumnDetailModel> is
        // expected; fromBean appends one ApplyDetail to it per element of each mapped detail
        // collection.
        ApplyData applyData = MappingUtils.fromBean(ApplyData.class, (List) detailInfos, applyInfo, ApplyDetail.class);
        applyDataService.saveApplyDataAndDetail(lsh, applyData, detailInfos);
    }
}
