/*
 * Picks the client IP of a servlet request by trying proxy headers in a fixed order, then the
 * socket's remote address. Each header value is cut to its first comma-separated entry, and it is
 * kept only if it is non-empty and passes RegexUtils.checkIpAddress; otherwise the next source is
 * tried.
 */
package com.zw.common.util;

import com.zw.common.constant.CommonConstant;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public final class IpUtil {

    private IpUtil() {
    }


    /**
     * <p>
     * 因用户的ip可能是多代理复杂的ip地址(由于反向代理、: "*.*.*.126, *.*.*.110")
     *
     * @param ip 以逗号分隔的ip地址
     * @return "*.*.*.126"
     */
    private static String getFirstIp(String ip) {
        if (StringUtils.isBlank(ip)) {
            return null;
        }
        // Entries are not trimmed, so a value that starts with a space keeps that space.
        return ip.split(",")[0];
    }

    public static String getIpAddress(HttpServletRequest request) {
        String ip = getFirstIp(request.getHeader(CommonConstant.X_FORWARDED_FOR));
        if (StringUtils.isEmpty(ip) || !RegexUtils.checkIpAddress(ip)) {
            ip = getFirstIp(request.getHeader(CommonConstant.X_REAL_IP));
        }

        if (StringUtils.isEmpty(ip) || !RegexUtils.checkIpAddress(ip)) {
            ip = getFirstIp(request.getHeader(CommonConstant.PROXY_CLIENT_IP));
        }

        if (StringUtils.isEmpty(ip) || !RegexUtils.checkIpAddress(ip)) {
            ip = getFirstIp(request.getHeader(CommonConstant.WL_PROXY_CLIENT_IP));
        }

        if (StringUtils.isEmpty(ip) || !RegexUtils.checkIpAddress(ip)) {
            // The remote address is the last resort and is not checked against the regex; if it
            // equals CommonConstant.LOCALHOST_IP it is replaced by this host's address, and it is
            // kept as is when that lookup fails.
            ip = getFirstIp(request.getRemoteAddr());
            if (CommonConstant.LOCALHOST_IP.equals(ip)) {
                try {
                    //根据网卡取本机配置的IP
                    InetAddress inet = InetAddress.getLocalHost();
                    ip = inet.getHostAddress();
                } catch (UnknownHostException e) {
                    return ip;
                }
            }
        }

        return ip;
    }
}
