/*
 * Turns longitude and latitude pairs into address text through PaasApiManager, either one point
 * per GET call or many points per batch page call. Both routes check coordinates with
 * judgeAddressFormat before any remote call and substitute NO_LOCATION when no address comes back.
 * The bean is created only when an OpenApiTokenHolder bean exists, and it keeps no state beyond
 * the injected manager.
 */
package com.zw.common.config;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.zw.common.manager.PaasApiManager;
import com.zw.common.util.okhttp.PaasCloudOpenApiUrlEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.stereotype.Component;

/**
 * @Description 经纬度地址转换
 */
@Component
@ConditionalOnBean(OpenApiTokenHolder.class)
@RequiredArgsConstructor
public class AddressUtil {

    private final PaasApiManager paasApiManager;

    /**
     * Returned instead of an address when coordinates are invalid or the service gives none, so
     * callers can compare against it.
     */
    public static final String NO_LOCATION = "未定位";

    /**
     * @param locations : 经纬度，多个用;分隔，最多400个
     * @return 经纬度:地址 的map
     */
    public Map<String, String> getAddressPairMap(String locations) {
        if (StringUtils.isBlank(locations)) {
            return new HashMap<>(4);
        }

        // The whole semicolon-separated string goes out as the locations parameter with no
        // checking or batching here; the collection overload does both.
        Page<JSONObject> addressJsonList = paasApiManager.page(
                PaasCloudOpenApiUrlEnum.ADDRESS_BATCH,
                JSONObject.class,
                ImmutableMap.of("locations", locations));
        // Keys are rebuilt from the returned doubles rather than copied from the input, so they
        // follow Double.toString: input 116.40,39.90 comes back keyed as 116.4,39.9. A null
        // address becomes NO_LOCATION, and when two results share a key the first is kept.
        return addressJsonList.stream()
                .collect(Collectors.toMap(v -> v.getDouble("longitude") + "," + v.getDouble("latitude"),
                        v -> StringUtils.defaultString(v.getString("address"), NO_LOCATION), (first, second) -> first));
    }

    /**
     * @param locationsSet : 经纬度集合，每个格式为 经度,纬度，按400个一批查询
     * @return 经纬度:地址 的map
     */
    public Map<String, String> getAddressPairMap(Collection<String> locationsSet) {
        if (CollectionUtils.isEmpty(locationsSet)) {
            return new HashMap<>(4);
        }

        final Map<String, String> addressPairMap = new HashMap<>(locationsSet.size());
        // Batches follow the collection's iteration order: 950 points make calls of 400, 400 and
        // 150, and a later batch overwrites an equal key from an earlier one.
        Lists.partition(new ArrayList<>(locationsSet), 400)
                .forEach(list -> {

                    // Points failing judgeAddressFormat are dropped before the call, so they never
                    // appear as keys; a batch with no valid point makes no call at all.
                    String normalLocations = list.stream()
                            .filter(this::judgeAddressFormat)
                            .collect(Collectors.joining(";"));
                    if (StringUtils.isNotBlank(normalLocations)) {
                        addressPairMap.putAll(getAddressPairMap(normalLocations));
                    }

                });

        return addressPairMap;
    }

    /**
     * @param longitude 经度
     * @param latitude  纬度
     * @return 定位地址
     */
    public String getAddress(Double longitude, Double latitude) {
        if (!judgeAddressFormat(longitude, latitude)) {
            return NO_LOCATION;
        }

        Map<String, String> urlParamMap = new HashMap<>(16);
        urlParamMap.put("longitude", String.valueOf(longitude));
        urlParamMap.put("latitude", String.valueOf(latitude));
        // The coordinates travel as URL parameters; no body map is sent.
        JSONObject locationJsonObj = paasApiManager.get(
                PaasCloudOpenApiUrlEnum.ADDRESS_SINGLE,
                JSONObject.class,
                null,
                urlParamMap);

        if (locationJsonObj == null) {
            return NO_LOCATION;
        }
        String address = locationJsonObj.getString("address");
        return StringUtils.isNotBlank(address) ? address : NO_LOCATION;
    }

    /**
     * @param longitude 经度
     * @param latitude  纬度
     * @return 定位地址
     */
    public String getAddress(String longitude, String latitude) {
        if (StringUtils.isBlank(longitude) || StringUtils.isBlank(latitude)) {
            return NO_LOCATION;
        }
        // Double.valueOf throws NumberFormatException for non-numeric text, and it is not caught
        // here.
        return getAddress(Double.valueOf(longitude), Double.valueOf(latitude));
    }

    /**
     * @Description 判断地址格式是否正常
     */
    public boolean judgeAddressFormat(Double longitude, Double latitude) {
        // Both values must be strictly positive, so 0 and any negative coordinate count as
        // invalid.
        return longitude != null && latitude != null && longitude > 0 && latitude > 0;
    }

    /**
     * @Description 判断地址格式是否正常
     */
    public boolean judgeAddressFormat(String location) {
        if (StringUtils.isBlank(location)) {
            return false;
        }

        // Example: 116.4,39.9 gives two parts and can pass; 116.4 alone, or 116.4, whose trailing
        // empty part split drops, gives one part and fails.
        String[] locationArr = location.split(",");
        if (locationArr.length != 2) {
            return false;
        }

        return NumberUtils.toDouble(locationArr[0]) > 0 && NumberUtils.toDouble(locationArr[1]) > 0;
    }

}
