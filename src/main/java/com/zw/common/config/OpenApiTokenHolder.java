/*
 * Holds one open API access token in memory. It is fetched at startup, on the executor when one is
 * injected, then renewed lazily by getAccessToken shortly before expiry or on demand by
 * refreshAccessToken. All three paths end in the synchronized initAccessToken, the only method
 * here that calls the token endpoint. The volatile token and expireTime fields are the shared
 * state, and the configuration is active only when open-api.client-id is set.
 */
package com.zw.common.config;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.collect.ImmutableMap;
import com.zw.common.dto.paas.cloud.PaasCloudResultDTO;
import com.zw.common.exception.BusinessException;
import com.zw.common.util.OkHttpUtil;
import com.zw.common.util.OkHttpUtilInitializer;
import com.zw.common.util.okhttp.PaasCloudOpenApiUrlEnum;

import java.util.Map;
import java.util.Random;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * @Description openApi token持有
 */
@Configuration
@ConditionalOnProperty(prefix = "open-api", name = "client-id")
public class OpenApiTokenHolder {
    
    private static final Logger log = LoggerFactory.getLogger(OpenApiTokenHolder.class);
    
    @Autowired
    private OkHttpUtilInitializer okHttpUtilInitializer;
    @Autowired
    private CommonConfig commonConfig;
    
    /**
     * Response code the token endpoint must return for its data to be used.
     */
    private static final Integer SUCCESS_CODE = 10000;
    private static final String ACCESS_TOKEN = "access_token";
    private static final String EXPIRES_IN = "expires_in";
    /**
     * Feeds the random part of the early-refresh margin, spreading refresh moments over a
     * two-minute window.
     */
    private static final Random RANDOM = new Random(System.currentTimeMillis());
    
    /**
     * Volatile so the unlocked first check in getAccessToken sees values written under the lock;
     * expireTime is epoch milliseconds, and 0 means expired.
     */
    private volatile String token;
    private volatile long expireTime;
    
    @Value("${env.paas.open-api.url}")
    private String url;
    @Value("${open-api.client-id}")
    private String clientId;
    @Value("${open-api.client-secret}")
    private String clientSecret;
    
    @Resource
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;
    
    /**
     * @Description 项目启动的时候初始化一下
     */
    @PostConstruct
    public void init() {
        // With a null executor the token is fetched synchronously during bean initialization;
        // otherwise startup does not wait for the network call.
        if (null == threadPoolTaskExecutor) {
            initToken();
            return;
        }
        
        threadPoolTaskExecutor.execute(this::initToken);
    }
    
    private void initToken() {
        // Must run before initAccessToken, which reads the token endpoint from
        // PaasCloudOpenApiUrlEnum.ACCESS_TOKEN.
        PaasCloudOpenApiUrlEnum.assembleUrl(url);
        
        try {
            this.initAccessToken();
        } catch (BusinessException e) {
            log.error("启动时获取paas cloud token异常，status=[{}]，code=[{}]，message=[{}]",
                    e.getHttpStatus(),
                    e.getCode(),
                    e.getMessage());
        }
    }
    
    /**
     * @Description 初始化获取access_token
     */
    public synchronized void initAccessToken() {
        // refreshAccessToken and getAccessToken get past this check by clearing the token or the
        // expiry first.
        if (null != token && expireTime >= System.currentTimeMillis()) {
            // 无需重复调用
            return;
        }
        
        Map<String, String> bodyParams = ImmutableMap.of("client_id", clientId, "client_secret", clientSecret);
        String accessTokenUrl = PaasCloudOpenApiUrlEnum.ACCESS_TOKEN.getUrl();
        
        TypeReference<PaasCloudResultDTO<JSONObject>> type = new TypeReference<PaasCloudResultDTO<JSONObject>>() {
        };
        // Client id and secret are posted as form fields through OkHttpUtil.DEFAULT_CLIENT, and
        // the JSON reply is parsed into a result with a JSONObject payload.
        String responseJson = OkHttpUtil.DEFAULT_CLIENT.doPost(accessTokenUrl, bodyParams);
        PaasCloudResultDTO<JSONObject> response = JSONObject.parseObject(responseJson, type);
        
        // On any other code the current token and expiry stay as they were, so callers see a null
        // or stale token rather than an exception.
        if (!SUCCESS_CODE.equals(response.getCode())) {
            log.error("初始化OPEN-API的access_token失败，code=[{}]，message=[{}]", response.getCode(), response.getMessage());
            return;
        }
        
        JSONObject data = response.getData();
        this.token = data.getString(ACCESS_TOKEN);
        // expires_in is in seconds: 7200 sets the expiry 7,200,000 ms after now.
        this.expireTime = System.currentTimeMillis() + data.getInteger(EXPIRES_IN) * 1000;
    }
    
    /**
     * @Description access_token失效时强制重新获取
     */
    public synchronized String refreshAccessToken() {
        // Clearing the token defeats the early return; if the fetch then fails, null is returned.
        this.token = null;
        this.initAccessToken();
        return token;
    }
    
    /**
     * @Description 获取access_token
     */
    public String getAccessToken() {
        // 提前刷新的缓冲时间（3分钟 + 随机0~2分钟）
        long preExpireIn = 3 * 60 * 1000 + RANDOM.nextInt(2 * 60 * 1000);
        // The margin is 180,000 ms plus 0 to 119,999 ms, so a token expiring at T is renewed by
        // the first call between T-300s and T-180s; the same margin is reused for the check under
        // the lock.
        if (null == token || expireTime - preExpireIn < System.currentTimeMillis()) {
            synchronized (this) {
                // 加锁后再判断一次，只有一个线程提前刷新；置过期使initAccessToken不再直接返回
                if (null == token || expireTime - preExpireIn < System.currentTimeMillis()) {
                    this.expireTime = 0;
                    this.initAccessToken();
                }
            }
        }
        
        // After a failed renewal this returns the previous token, while expireTime stays 0, so
        // every later call retries the fetch.
        return token;
    }
    
}
