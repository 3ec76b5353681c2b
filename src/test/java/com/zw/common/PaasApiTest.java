/*
 * Runs the PaaS client beans against an in-process MockWebServer whose dispatcher imitates the
 * platform. The server issues tokens for the right credentials and answers calls carrying a token
 * it did not issue with 401. It serves address, list and page paths and drops the connection on
 * unknown paths. The server's address is registered as env.paas.open-api.url before the Spring
 * context starts. Static sets and counters, shared between dispatcher threads and the tests,
 * record issued tokens, token fetches and authorised calls, and each test first resets the token
 * lifetime and the call log.
 */
package com.zw.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.google.common.collect.ImmutableMap;
import com.zw.common.config.AddressUtil;
import com.zw.common.config.OkHttpClientUtil;
import com.zw.common.config.OpenApiTokenHolder;
import com.zw.common.exception.BusinessException;
import com.zw.common.manager.PaasApiManager;
import com.zw.common.util.okhttp.HttpMethod;
import com.zw.common.util.okhttp.UrlConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.server.MethodNotAllowedException;

/**
 * PaaS客户端对接本测试内的HTTP服务
 */
@SpringBootTest(classes = TestApplication.class, properties = {"open-api.client-id=test-client",
        "open-api.client-secret=test-secret", "okhttp.enabled=true"})
class PaasApiTest {

    // Shared by all tests and started the first time baseUrl asks for its host name or port.
    private static final MockWebServer SERVER = new MockWebServer();
    // Tokens the server has handed out; clearing the set makes every current token unauthorised.
    private static final Set<String> VALID_TOKENS = Collections.synchronizedSet(new HashSet<>());
    // Counts only token requests with correct credentials, so a test can see whether a new token
    // was fetched.
    private static final AtomicInteger TOKEN_REQUESTS = new AtomicInteger();
    // Authorised calls other than token requests, in arrival order; dispatcher threads write it
    // and tests read it, hence copy-on-write.
    private static final List<RecordedRequest> CALLS = new CopyOnWriteArrayList<>();
    // Lifetime in seconds put into the next token reply; volatile because a test writes it and the
    // dispatcher thread reads it.
    private static volatile int expiresIn = 7200;

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query, so routing ignores access_token and any other
                // query values.
                String path = request.getRequestUrl().encodedPath();
                // The body can be read only once, so it is kept here; it serves as the form for
                // token and batch requests and is echoed back for /echo.
                String body = request.getBody().readUtf8();
                if ("/oauth/access_token".equals(path)) {
                    // The form must match exactly, in this order; otherwise the reply still has
                    // HTTP 200 but carries code 40001 and null data.
                    if (!"client_id=test-client&client_secret=test-secret".equals(body)) {
                        return ok(40001, "null");
                    }
                    // Tokens are numbered token-1, token-2 and so on, so each fetch yields a new
                    // value.
                    String token = "token-" + TOKEN_REQUESTS.incrementAndGet();
                    VALID_TOKENS.add(token);
                    return ok(10000, "{\"access_token\":\"" + token + "\",\"expires_in\":" + expiresIn + "}");
                }
                if ("/echo".equals(path)) {
                    // Replies with 'METHOD query body': a GET with a=1 and no body gives 'GET a=1
                    // ', and a POST with form a=1 gives 'POST null a=1' because there is no query.
                    return new MockResponse().setBody(request.getMethod() + " " + request.getRequestUrl().query() + " " + body);
                }
                // Every other path needs an issued token in the access_token query parameter; a
                // missing or unknown one gets a bare 401, which triggers the client's refresh and
                // retry.
                if (!VALID_TOKENS.contains(request.getRequestUrl().queryParameter("access_token"))) {
                    return new MockResponse().setResponseCode(401);
                }
                CALLS.add(request);
                switch (path) {
                    case "/location/address":
                        // Answers 'near ' plus the longitude, so a test can tell which point was
                        // looked up.
                        return ok(10000, "{\"address\":\"near " + request.getRequestUrl().queryParameter("longitude") + "\"}");
                    case "/location/address/batch":
                        // Parses the form body as a query string to pull out biz_content, the JSON
                        // that holds the 'lon,lat;lon,lat' list.
                        String bizContent = HttpUrl.get("http://form/?" + body).queryParameter("biz_content");
                        // Sends each point back with the address 'near lon,lat', except '1.5,1.5',
                        // which comes back without an address.
                        String items = Arrays.stream(JSON.parseObject(bizContent).getString("locations").split(";"))
                                .map(l -> "{\"longitude\":" + l.split(",")[0] + ",\"latitude\":" + l.split(",")[1]
                                        + ("1.5,1.5".equals(l) ? "}" : ",\"address\":\"near " + l + "\"}"))
                                .collect(Collectors.joining(",", "[", "]"));
                        return ok(10000, "{\"items\":" + items + "}");
                    case "/list":
                        return ok(10000, "{\"items\":[{\"a\":1},{\"a\":2}]}");
                    case "/page":
                        return ok(10000, "{\"items\":[{\"a\":1}],\"pageInfo\":{\"total\":9}}");
                    case "/refused":
                        return ok(40002, "null");
                    // Unknown paths such as /broken start a 64-character reply and then drop the
                    // connection partway through the body, so reading it fails.
                    default:
                        return ok(10000, "{\"cut\":\"" + String.join("", Collections.nCopies(64, "x")) + "\"}")
                                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
                }
            }
        });
    }

    @Autowired
    private OpenApiTokenHolder tokenHolder;
    @Autowired
    private PaasApiManager paasApiManager;
    @Autowired
    private AddressUtil addressUtil;
    @Autowired
    private OkHttpClientUtil okHttpClientUtil;

    @DynamicPropertySource
    static void paasUrl(DynamicPropertyRegistry registry) {
        // The supplier calls baseUrl, which starts the server if needed, before the PaaS beans
        // read the property.
        registry.add("env.paas.open-api.url", PaasApiTest::baseUrl);
    }

    @BeforeEach
    void awaitStartupToken() throws InterruptedException {
        // Waits up to 100 x 50 ms = 5 s for the startup token fetch to reach the server, and moves
        // on at once if it already has.
        for (int i = 0; i < 100 && TOKEN_REQUESTS.get() == 0; i++) {
            Thread.sleep(50);
        }
        // Restores shared state an earlier test may have changed: a token lifetime of 7200 s and
        // an empty call log, so CALLS indices start at 0.
        expiresIn = 7200;
        CALLS.clear();
    }

    @Test
    void tokenIsFetchedAtStartCachedAndFetchedAgainWhenItRunsOut() throws InterruptedException {
        assertThat(TOKEN_REQUESTS.get()).isPositive();
        String token = tokenHolder.getAccessToken();
        // Two reads within the token's lifetime return the same cached value.
        assertThat(tokenHolder.getAccessToken()).isEqualTo(token).startsWith("token-");

        // With expiresIn at 0 the refreshed token is already expired when issued, so after a short
        // sleep the next read must fetch a new one.
        expiresIn = 0;
        String expiring = tokenHolder.refreshAccessToken();
        Thread.sleep(5);
        assertThat(tokenHolder.getAccessToken()).isNotEqualTo(expiring);
    }

    @Test
    void callsCarryTokenVersionTimestampAndBizContent() {
        assertThat(addressUtil.getAddress(112.9, 28.2)).isEqualTo("near 112.9");
        // Longitude 0.0 returns NO_LOCATION without any recorded call, which is why CALLS.get(1)
        // below is the batch POST.
        assertThat(addressUtil.getAddress(0.0, 28.2)).isEqualTo(AddressUtil.NO_LOCATION);
        // Only '112.9,28.2' comes back; 'abc,28.2' and '0,0' are left out of the map.
        assertThat(addressUtil.getAddressPairMap(Arrays.asList("112.9,28.2", "abc,28.2", "0,0")))
                .isEqualTo(ImmutableMap.of("112.9,28.2", "near 112.9,28.2"));

        RecordedRequest single = CALLS.get(0);
        assertThat(single.getMethod()).isEqualTo("GET");
        assertThat(single.getRequestUrl().queryParameter("access_token")).isEqualTo(tokenHolder.getAccessToken());
        assertThat(single.getRequestUrl().queryParameter("version")).isEqualTo("1.0");
        // The timestamp has the same layout as DateUtil.YMD_HMS.
        assertThat(single.getRequestUrl().queryParameter("timestamp")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
        assertThat(CALLS.get(1).getMethod()).isEqualTo("POST");
    }

    @Test
    void unauthorizedCallFetchesANewTokenAndRetriesOnce() {
        // Makes sure a token is cached, then invalidates it on the server; the call gets 401,
        // fetches exactly one new token and succeeds on the retry.
        tokenHolder.getAccessToken();
        int before = TOKEN_REQUESTS.get();
        VALID_TOKENS.clear();
        assertThat(addressUtil.getAddress(113.0, 28.1)).isEqualTo("near 113.0");
        assertThat(TOKEN_REQUESTS.get()).isEqualTo(before + 1);
    }

    @Test
    void failuresBecomePaasApiWrong() {
        // A reply whose code is not 10000 becomes PAAS_API_WRONG, code 100095.
        assertThatThrownBy(() -> paasApiManager.get(url("/refused", HttpMethod.GET), Object.class, null))
                .isInstanceOf(BusinessException.class).hasFieldOrPropertyWithValue("code", 100095);
        // A body cut off during reading also becomes 100095.
        assertThatThrownBy(() -> paasApiManager.send(url("/broken", HttpMethod.POST), Collections.emptyMap()))
                .isInstanceOf(BusinessException.class).hasFieldOrPropertyWithValue("code", 100095);
        // DELETE is rejected with Spring's MethodNotAllowedException rather than a
        // BusinessException.
        assertThatThrownBy(() -> paasApiManager.send(url("/list", HttpMethod.DELETE), null))
                .isInstanceOf(MethodNotAllowedException.class);
    }

    @Test
    void listAndPageUnwrapTheirItems() {
        // list unwraps data.items into two objects with a=1 and a=2, sent with PUT.
        List<JSONObject> list = paasApiManager.list(url("/list", HttpMethod.PUT), JSONObject.class, null);
        assertThat(list).extracting(o -> o.getInteger("a")).containsExactly(1, 2);

        // page puts pageInfo.total, 9, into the PageHelper Page's total while the page itself
        // holds the single item.
        Page<JSONObject> page = paasApiManager.page(url("/page", HttpMethod.GET), JSONObject.class,
                ImmutableMap.of("k", "v"));
        assertThat(page).hasSize(1);
        assertThat(page.getTotal()).isEqualTo(9);
        // CALLS.get(1) is the page GET, since the list call came first; its parameter map travels
        // as JSON in the biz_content query parameter.
        assertThat(CALLS.get(1).getRequestUrl().queryParameter("biz_content")).isEqualTo("{\"k\":\"v\"}");
    }

    @Test
    void addressesAreLookedUpFourHundredPointsACall() {
        // 801 distinct points from '1.5,28.5' to '801.5,28.5'; at 400 per call that makes 400 +
        // 400 + 1 = 3 POSTs.
        List<String> locations = IntStream.range(0, 801).mapToObj(i -> (i + 1) + ".5,28.5")
                .collect(Collectors.toCollection(ArrayList::new));
        Map<String, String> addresses = addressUtil.getAddressPairMap(locations);
        assertThat(addresses).hasSize(801).containsEntry("801.5,28.5", "near 801.5,28.5");
        assertThat(CALLS).hasSize(3);
        // '113.03,28.19' and '113.030,28.190' count as one point, so the map has a single entry
        // keyed by '113.03,28.19'.
        assertThat(addressUtil.getAddressPairMap("113.03,28.19;113.030,28.190"))
                .isEqualTo(ImmutableMap.of("113.03,28.19", "near 113.03,28.19"));
        // A point the server returns without an address maps to NO_LOCATION rather than being left
        // out.
        assertThat(addressUtil.getAddressPairMap("1.5,1.5")).isEqualTo(ImmutableMap.of("1.5,1.5", AddressUtil.NO_LOCATION));
    }

    @Test
    void legacyHttpUtilAnswersBodiesOrNull() {
        String echo = baseUrl() + "/echo";
        // doGet puts the map into the query, and the echo shows an empty body.
        assertThat(okHttpClientUtil.doGet(echo, ImmutableMap.of("a", "1"), null, null)).isEqualTo("GET a=1 ");
        assertThat(okHttpClientUtil.doPost(echo, ImmutableMap.of("a", "1"), null)).isEqualTo("POST null a=1");
        // /missing carries no token, so the server answers 401, and this helper returns null
        // instead of throwing.
        assertThat(okHttpClientUtil.doGet(echo.replace("/echo", "/missing"), null, null, null)).isNull();
    }

    private static String baseUrl() {
        // Host and port of the mock server; calling it starts the server on first use.
        return "http://" + SERVER.getHostName() + ":" + SERVER.getPort();
    }

    private static MockResponse ok(int code, String data) {
        // Wraps data in the platform's code, message and data envelope with HTTP 200; data is raw
        // JSON text, so 'null' gives a JSON null.
        return new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"m\",\"data\":" + data + "}");
    }

    private static UrlConvert url(String path, HttpMethod method) {
        // Endpoint under the mock server with version 1.0 that keeps the default preferredClient.
        return new UrlConvert() {
            @Override
            public String getUrl() {
                return baseUrl() + path;
            }

            @Override
            public String getVersion() {
                return "1.0";
            }

            @Override
            public HttpMethod getHttpMethod() {
                return method;
            }
        };
    }
}
