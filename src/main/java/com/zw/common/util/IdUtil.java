/*
 * Builds one snowflake ID generator per process from the service port and the local IPv4 address,
 * and keeps a combined instance id. setupIdWorker must run first (IdUtilInitializer calls it with
 * the configured server port or 8080); before that, next() hits a null worker and
 * currentInstanceId() returns 0.
 */
package com.zw.common.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ID生成器
 *
 * <p> 根据服务的端口号计算WorkerId
 */
public final class IdUtil {

    private static SnowflakeIdWorker snowflakeIdWorker;
    /**
     * 在同一个DataCenter下, 唯一一个微服务实例
     */
    private static int uniqueServiceInstanceId;

    static void setupIdWorker(int port) {
        int workerId = calcWorkerId(port);
        int dataCenterId = calcDataCenterIdByIp();

        // Shift binds before OR: port 8080 gives workerId 16 and a last octet of 13 gives
        // dataCenterId 4, so 4<<7|16 = 528.
        uniqueServiceInstanceId = dataCenterId << 7 | workerId;
        snowflakeIdWorker = new SnowflakeIdWorker(workerId, dataCenterId);
    }

    /**
     * 端口号对128取模作为WorkerId
     */
    private static int calcWorkerId(int port) {
        return port % 128;
    }

    /**
     * 取本机IP地址的第4段与4按位与的结果做为DataCenterId
     */
    private static int calcDataCenterIdByIp() {
        InetAddress localHost;
        try {
            localHost = Inet4Address.getLocalHost();
        } catch (UnknownHostException e) {
            throw new IllegalStateException("Cannot get LocalHost INet4Address, please check your network!");
        }

        byte[] address = localHost.getAddress();
        if (address.length <= 3) {
            throw new IllegalStateException("Cannot get LocalHost INet4Address, please check your network!");
        }

        return address[3] & 4;
    }

    public static long next() {
        return snowflakeIdWorker.nextId();
    }

    public static int currentInstanceId() {
        return uniqueServiceInstanceId;
    }


}
