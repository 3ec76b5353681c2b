/*
 * Runs tests against the TestApplication context on the library's helpers: ID generation, org.json
 * parsing, client-IP lookup, code dictionaries, date formatting, and TreeNode ordering and
 * equality. Most tests call static utilities directly, while the IP test also sends requests
 * through MockMvc so the /ip controller's argument binding is exercised. The ID test expects
 * IdUtil to have been set up from port 18080 when the context started, then re-initialises it with
 * default properties, which changes the instance id seen by any later IdUtil call.
 */
package com.zw.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.zw.common.constant.CommonConstant;
import com.zw.common.dto.TreeNode;
import com.zw.common.dto.instruction.IssueStatusEntity;
import com.zw.common.util.IdUtil;
import com.zw.common.util.IdUtilInitializer;
import com.zw.common.util.IpUtil;
import com.zw.common.util.JSONUtils;
import com.zw.common.util.SnowflakeIdWorker;

import java.net.InetAddress;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@SpringBootTest(classes = TestApplication.class)
class UtilTest {

    /**
     * Web context of the started test application, used to build MockMvc so requests go through
     * the real dispatcher and the /ip controller.
     */
    @Autowired
    private WebApplicationContext context;

    @Test
    void idsIncreaseAndCarryTheInstanceId() throws Exception {
        long first = IdUtil.next();
        long second = IdUtil.next();
        assertThat(second).isGreaterThan(first);

        // The data-center part is the last byte of the local IPv4 address masked with 4, so it is
        // only ever 0 or 4; for example, a last byte of 12 gives 12 & 4 = 4.
        int dataCenterId = InetAddress.getLocalHost().getAddress()[3] & 4;
        // The instance id is the data-center part shifted 7 bits left, OR'd with the port mod 128:
        // 18080 % 128 = 32 (141 * 128 = 18048), so with data-center 4 it is 512 | 32 = 544.
        assertThat(IdUtil.currentInstanceId()).isEqualTo(dataCenterId << 7 | 18080 % 128);
        // The instance id sits 12 bits up in each generated id, in a 10-bit field (mask 0x3FF =
        // 1023), which fits the largest possible value 4 << 7 | 127 = 639.
        assertThat((second >> 12) & 0x3FF).isEqualTo(IdUtil.currentInstanceId());

        // 未配置server.port时按Spring Boot的默认端口8080
        new IdUtilInitializer(new ServerProperties());
        // 8080 % 128 = 16 (63 * 128 = 8064), so the low bits change from 32 to 16 while the
        // data-center part stays.
        assertThat(IdUtil.currentInstanceId()).isEqualTo(dataCenterId << 7 | 8080 % 128);
    }

    @Test
    void snowflakeRefusesIdsOutOfTheirBitsAndAClockGoingBack() {
        // The first argument is accepted up to 127 and refused at 128, and the second is accepted
        // up to 7 and refused at 8, which matches the 7-bit and 3-bit fields used above.
        assertThatThrownBy(() -> new SnowflakeIdWorker(128, 0)).isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> new SnowflakeIdWorker(0, 8)).isInstanceOf(IllegalArgumentException.class);

        // A one-element array lets the test move the clock after the anonymous subclass has
        // captured it, which a captured local variable would not allow.
        long[] now = {System.currentTimeMillis()};
        SnowflakeIdWorker worker = new SnowflakeIdWorker(127, 7) {
            @Override
            protected long currentTimeMillis() {
                return now[0];
            }
        };
        // With the clock frozen, both calls fall in the same millisecond, so the second id is the
        // first plus one.
        long first = worker.nextId();
        assertThat(worker.nextId()).isEqualTo(first + 1);
        // Moving the clock back by 5 ms makes the next call throw instead of returning an id for
        // an earlier time.
        now[0] -= 5;
        assertThatThrownBy(worker::nextId).isInstanceOf(IllegalStateException.class);
    }

    @Test
    void jsonHelpersReadOrgJsonObjectsAndArrays() {
        // JSONUtils returns org.json types, so nested values are read with getInt and
        // getJSONObject rather than through a Map.
        JSONObject object = JSONUtils.parseObject("{\"a\":1,\"b\":{\"c\":\"d\"}}");
        assertThat(object.getInt("a")).isEqualTo(1);
        assertThat(object.getJSONObject("b").getString("c")).isEqualTo("d");
        JSONArray array = JSONUtils.parseArray("[1,2]");
        assertThat(array.length()).isEqualTo(2);
        // A one-entry map serialises to compact JSON with no spaces.
        assertThat(JSONUtils.toJSONString(Collections.singletonMap("a", 1))).isEqualTo("{\"a\":1}");
    }

    @Test
    void clientIpSkipsMalformedHeaders() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("10.0.0.9");
        // With no forwarding headers, the request's remote address is the answer.
        assertThat(IpUtil.getIpAddress(request)).isEqualTo("10.0.0.9");

        // 256 is not a valid IPv4 octet, so the whole X-Forwarded-For header is passed over: the
        // result is X-Real-IP, not the second forwarded entry 10.0.0.1.
        request.addHeader("X-Forwarded-For", "256.1.1.1, 10.0.0.1");
        request.addHeader("X-Real-IP", "192.168.1.20");
        assertThat(IpUtil.getIpAddress(request)).isEqualTo("192.168.1.20");

        MockHttpServletRequest forwarded = new MockHttpServletRequest();
        forwarded.addHeader("X-Forwarded-For", "172.16.0.5,10.0.0.1");
        forwarded.addHeader("X-Real-IP", "10.0.0.2");
        // A valid first X-Forwarded-For entry wins over X-Real-IP, and the list splits correctly
        // with or without a space after the comma.
        assertThat(IpUtil.getIpAddress(forwarded)).isEqualTo("172.16.0.5");

        // The same rules are checked through the dispatcher, where the IpAddress parameter of /ip
        // is filled from the headers or the remote address.
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mvc.perform(get("/ip").header("X-Forwarded-For", "172.16.0.5, 10.0.0.1"))
                .andExpect(content().string("172.16.0.5"));
        // This post-processor sets the remote address, which is the answer when no forwarding
        // header is sent.
        mvc.perform(get("/ip").with(peer -> {
            peer.setRemoteAddr("10.0.0.9");
            return peer;
        })).andExpect(content().string("10.0.0.9"));
    }

    @Test
    void dictionariesAndDatesTranslate() {
        // GENDER_TYPE translates codes to names and names to codes; an unknown code or name gives
        // null instead of throwing.
        assertThat(CommonConstant.GENDER_TYPE.getName("1")).isEqualTo("男");
        assertThat(CommonConstant.GENDER_TYPE.getCode("女")).isEqualTo("2");
        assertThat(CommonConstant.GENDER_TYPE.getName("3")).isNull();
        assertThat(CommonConstant.GENDER_TYPE.getCode("未知")).isNull();

        // sentTime is formatted as yyyy-MM-dd HH:mm:ss with zero padding, and a null time stays
        // null.
        assertThat(new IssueStatusEntity(1, 2L, 3, LocalDateTime.of(2024, 3, 5, 7, 8, 9)).getSentTime())
                .isEqualTo("2024-03-05 07:08:09");
        assertThat(new IssueStatusEntity(1, 2L, 3, null).getSentTime()).isNull();
    }

    @Test
    void treeNodesSortByTypeThenNamesOrIds() {
        // By default the node with no type comes first, then the groups, monitors and
        // organizations, each from high id to low (g2 before g1, and 车辆 with id 3 leads the
        // monitors).
        List<TreeNode> nodes = new ArrayList<>(Arrays.asList(node("organization", 5L, "o5", null),
                node("monitor", 1L, "张三", "a"), node("group", 1L, "g1", null), node(null, 9L, "x", null),
                node("monitor", 2L, "冷链车", "a"), node("group", 2L, "g2", null),
                node("organization", 7L, "o7", null), node("monitor", 3L, "车辆", "b")));
        Collections.sort(nodes);
        assertThat(names(nodes)).containsExactly("x", "g2", "g1", "车辆", "冷链车", "张三", "o7", "o5");

        // Setting orderType 3 on every node makes every comparison use that mode: groups and
        // monitors then come out ascending (g1, g2; 冷链车, 张三, 车辆), while the organizations keep the
        // high-id-first order.
        nodes.forEach(node -> node.setOrderType(3));
        Collections.sort(nodes);
        assertThat(names(nodes)).containsExactly("x", "g1", "g2", "冷链车", "张三", "车辆", "o7", "o5");
    }

    @Test
    void treeNodesDeduplicateMonitorsByParentAndOthersByType() {
        TreeNode monitorA = node("monitor", 1L, "m", null);
        TreeNode monitorB = node("monitor", 1L, "m", null);
        monitorB.setPid(2L);
        List<TreeNode> nodes = Arrays.asList(monitorA, monitorB, node("monitor", 1L, "m", null),
                node("group", 1L, "g", null), node("group", 1L, "g", null));
        // monitorA and the third monitor are equal, but monitorB differs by its pid despite the
        // same id and name, and the two identical groups count once: 2 + 1 = 3.
        assertThat(nodes.stream().distinct().count()).isEqualTo(3);
    }

    /**
     * Only type, id, name and aliases are set; pid and orderType keep whatever defaults TreeNode
     * has.
     */
    private static TreeNode node(String type, Long id, String name, String alias) {
        TreeNode node = new TreeNode();
        node.setType(type);
        node.setId(id);
        node.setName(name);
        node.setMonitorAliases(alias);
        return node;
    }

    private static List<String> names(List<TreeNode> nodes) {
        return nodes.stream().map(TreeNode::getName).collect(Collectors.toList());
    }
}
