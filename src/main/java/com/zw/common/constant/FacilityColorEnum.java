/*
 * Maps ten facility colours between codes 1 to 10 and Chinese colour names. A static block runs
 * once, when the enum loads. It fills both lookup maps from values(), so getColor and getCode are
 * hash lookups, not scans.
 */
package com.zw.common.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum FacilityColorEnum {
    WHITE(1, "白色"),
    BLACK(2, "黑色"),
    RED(3, "红色"),
    BLUE(4, "蓝色"),
    PURPLE_GREEN(5, "紫色"),
    YELLOW(6, "黄色"),
    GREEN(7, "绿色"),
    PINK(8, "粉色"),
    BROWN(9, "棕色"),
    GREY(10, "灰色");

    public static final Map<Integer, String> FACILITY_CODE_AND_COLOR_MAP = new HashMap<>();
    public static final Map<String, Integer> FACILITY_COLOR_AND_CODE_MAP = new HashMap<>();

    static {
        // Codes and names are all distinct, so neither map loses an entry; a repeated key would
        // overwrite the earlier entry without notice.
        for (FacilityColorEnum value : FacilityColorEnum.values()) {
            FACILITY_CODE_AND_COLOR_MAP.put(value.getCode(), value.getColor());
            FACILITY_COLOR_AND_CODE_MAP.put(value.getColor(), value.getCode());
        }
    }

    private Integer code;
    private String color;

    FacilityColorEnum(Integer code, String color) {
        this.code = code;
        this.color = color;
    }

    /**
     * Returns null for an unknown or null code; getColor(3) returns 红色.
     */
    public static String getColor(Integer code) {
        return FACILITY_CODE_AND_COLOR_MAP.get(code);
    }

    public static Integer getCode(String color) {
        return FACILITY_COLOR_AND_CODE_MAP.get(color);
    }

    /**
     * Returns a fresh list whose order follows HashMap iteration, which the specification does not
     * tie to declaration order.
     */
    public static List<String> getColors() {
        return new ArrayList<>(FACILITY_CODE_AND_COLOR_MAP.values());
    }

    public Integer getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }
}
