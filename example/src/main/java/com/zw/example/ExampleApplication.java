/*
 * Boots a Spring Boot service with Swagger 2 turned on and exposes a small REST controller that
 * calls into the shared library. The controller offers coordinate-to-address lookup through
 * AddressUtil, the client IP worked out in two ways, and IDs from IdUtil. AddressUtil reaches the
 * controller by constructor injection, while IpUtil and IdUtil are called statically.
 */
package com.zw.example;

import com.zw.common.config.AddressUtil;
import com.zw.common.dto.IpAddress;
import com.zw.common.dto.ResultEntity;
import com.zw.common.util.IdUtil;
import com.zw.common.util.IpUtil;

import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * zw-common的示例服务
 */
@SpringBootApplication
@EnableSwagger2
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * A static nested controller, so it is registered by the same component scan as the
     * application class.
     */
    @RestController
    public static class ExampleController {

        private final AddressUtil addressUtil;

        public ExampleController(AddressUtil addressUtil) {
            this.addressUtil = addressUtil;
        }

        @GetMapping("/address")
        public ResultEntity<String> address(@ApiParam("经度") @RequestParam Double longitude,
                                            @ApiParam("纬度") @RequestParam Double latitude) {
            // A longitude and a latitude become one address string, wrapped in a success
            // ResultEntity.
            return new ResultEntity<>(addressUtil.getAddress(longitude, latitude));
        }

        @GetMapping("/addresses")
        public ResultEntity<Map<String, String>> addresses(@RequestParam String locations) {
            // Splits the query on ';' so that each piece is one 'longitude,latitude' string; for
            // example '112.9,28.2;113,28' becomes two list entries sent to AddressUtil in one
            // call.
            return new ResultEntity<>(addressUtil.getAddressPairMap(Arrays.asList(locations.split(";"))));
        }

        @GetMapping("/ip")
        public Map<String, String> ip(IpAddress ipAddress, HttpServletRequest request) {
            // Puts the value bound into the IpAddress argument next to what IpUtil reads from the
            // raw request, so both answers can be compared in one response.
            Map<String, String> ip = new HashMap<>(4);
            ip.put("ipAddress", ipAddress.get());
            ip.put("ipUtil", IpUtil.getIpAddress(request));
            return ip;
        }

        @GetMapping("/id")
        public long id() {
            return IdUtil.next();
        }
    }
}
