/*
 * Looks up goods details for SKU ids from the billing goods API. The ids are joined into one
 * comma-separated query parameter, and the client, language and region form the path. The response
 * is unwrapped twice, first to SkusWrapper and then to its list. querySkuDetailAsync reuses the
 * list query with a single id and keeps only the first result.
 */
package com.tapsdk.payment.model;

import com.tapsdk.payment.constants.Constants;
import com.tapsdk.payment.entities.SkuDetails;
import com.tapsdk.payment.entities.SkusWrapper;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.json.TypeRef;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SkuModel {
    public static Observable<List<SkuDetails>> querySkuDetailsAsync(
            List<String> skuIds, String clientId, String languageId, String regionId) {
        final TdsApiClient client = Skynet.getInstance().getTdsApiClient(Constants.Api.SDK_NAME);
        StringBuilder goodsOpenIdListSb = new StringBuilder();
        // A comma goes before every id except the first, so ["a","b","c"] becomes "a,b,c". An
        // empty list leaves the parameter as an empty string.
        for (String skuId : skuIds) {
            if (goodsOpenIdListSb.length() != 0) {
                goodsOpenIdListSb.append(",");
            }
            goodsOpenIdListSb.append(skuId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("goodsOpenIdList", goodsOpenIdListSb.toString());
        // Each segment is concatenated as given, so a null id appears in the path as the text
        // "null".
        String path = "/billing/goods/api/v1/clients/" + clientId
                + "/languages/" + languageId
                + "/regions/" + regionId;
        return client.getAsync(new TypeRef<ResponseBean<SkusWrapper>>() {
                }, path, params)
                .map(new Func1<ResponseBean<SkusWrapper>, SkusWrapper>() {
                    @Override
                    public SkusWrapper call(ResponseBean<SkusWrapper> bean) {
                        return bean.data;
                    }
                })
                .map(new Func1<SkusWrapper, List<SkuDetails>>() {
                    @Override
                    public List<SkuDetails> call(SkusWrapper skusWrapper) {
                        return skusWrapper.list;
                    }
                });
    }

    public static Observable<SkuDetails> querySkuDetailAsync(
            String skuId, String clientId, String languageId, String regionId) {
        // This wraps the id in a one-element list, so the request and parsing are shared with the
        // batch query.
        return querySkuDetailsAsync(Collections.singletonList(skuId), clientId, languageId, regionId)
                .map(new Func1<List<SkuDetails>, SkuDetails>() {
                    @Override
                    public SkuDetails call(List<SkuDetails> skuDetails) {
                        // If the server returns no goods for the id, subscribers receive null
                        // rather than an error, since RxJava 1 lets a null value pass through map.
                        if (skuDetails.size() > 0) {
                            return skuDetails.get(0);
                        }
                        return null;
                    }
                });
    }

}
