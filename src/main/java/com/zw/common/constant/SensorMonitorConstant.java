package com.zw.common.constant;

/**
 * Description 传感器侧油箱监测常量
 */
public class SensorMonitorConstant {

    /**
     * 主油箱外部ID
     */
    public static final String MAIN_OIL_SENSOR_OUT_ID = "0x41";

    /**
     * 副油箱外部ID
     */
    public static final String RESERVE_OIL_SENSOR_OUT_ID = "0x42";

    /**
     * 主水箱外部ID
     */
    public static final String MAIN_WATER_SENSOR_OUT_ID = "0x43";

    /**
     * 副水箱外部ID
     */
    public static final String RESERVE_WATER_SENSOR_OUT_ID = "0x44";

    /**
     * 主压力传感器外部ID
     */
    public static final String MAIN_LOAD_SENSOR_OUT_ID = "0x70";

    /**
     * 副压力传感器外部ID
     */
    public static final String RESERVE_LOAD_SENSOR_OUT_ID = "0x71";

}
