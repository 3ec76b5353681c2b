/*
 * Wraps a Spring-injected Jackson ObjectMapper in static helpers that serialize objects and parse
 * JSON into typed objects, typed lists and org.json JSONObject/JSONArray. The autowired setter
 * stores the mapper in a static field, so every helper throws NullPointerException if it is called
 * before Spring has created this bean. Every JsonProcessingException is logged and rethrown as an
 * unchecked RuntimeException, so callers need no checked handling.
 */
package com.zw.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JSONUtils {

    private static final Logger log = LoggerFactory.getLogger(JSONUtils.class);

    private static ObjectMapper objectMapper;

    @Autowired
    public void setObjectMapper(ObjectMapper objectMapper) {
        JSONUtils.objectMapper = objectMapper;
    }

    public static <T> String toJSONString(T obj) {
        try {
            // A null obj serializes to the text null rather than failing.
            return objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            log.error("生成JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * JSON字符串转换成对象
     *
     * @param json      JSON字符串
     * @param valueType 转换对象.class
     */
    public static <T> T parseObject(String json, Class<T> valueType) {
        try {
            return objectMapper.readValue(json, valueType);
        } catch (JsonProcessingException e) {
            log.error("解析JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }

    public static <T> T parseObject(String json, TypeReference<T> typeReference) {
        try {
            return objectMapper.readValue(json, typeReference);
        } catch (JsonProcessingException e) {
            log.error("解析JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * JSON字符串转换成JSONObject
     *
     * @param json JSON字符串
     */
    public static JSONObject parseObject(String json) {
        try {
            // Read through the JsonOrgModule that CommonConfig registers with the ObjectMapper.
            return objectMapper.readValue(json, JSONObject.class);
        } catch (JsonProcessingException e) {
            log.error("解析JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 对象转换成JSONObject
     *
     * @param entity 待转换的对象
     */
    public static <T> JSONObject parseObject(T entity) {
        // Serializes with Jackson and re-parses the text with org.json, so the result reflects how
        // the mapper writes the object; a String argument resolves to parseObject(String) instead
        // and is parsed, not serialized.
        return new JSONObject(toJSONString(entity));
    }

    public static <T> List<T> parseArray(String json, Class<T> valueType) {
        try {
            // Building List<valueType> explicitly makes Jackson convert each element to valueType,
            // while a plain List.class target would leave JSON objects as maps; for example,
            // [{"id":1}] with Foo.class yields a list holding one Foo.
            CollectionType type = TypeFactory.defaultInstance().constructCollectionType(List.class, valueType);
            return objectMapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            log.error("解析JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }


    /**
     * JSON字符串转换成JSONArray
     *
     * @param json JSON字符串
     */
    public static <T> JSONArray parseArray(String json) {
        try {
            return objectMapper.readValue(json, JSONArray.class);
        } catch (JsonProcessingException e) {
            log.error("解析JSON字符串异常", e);
            throw new RuntimeException(e);
        }
    }

}
