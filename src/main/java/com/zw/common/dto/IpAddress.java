/*
 * Wraps an address string in an immutable holder. The private constructor means instances come
 * only from the of factory or the shared EMPTY constant.
 */
package com.zw.common.dto;

public class IpAddress {

    public static final IpAddress EMPTY = new IpAddress("");

    private final String ipAddress;

    public String get() {
        return ipAddress;
    }

    private IpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public static IpAddress of(String ipAddress) {
        return new IpAddress(ipAddress);
    }
}
