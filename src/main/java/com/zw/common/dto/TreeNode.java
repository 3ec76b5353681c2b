/*
 * Holds one node of a front-end tree, with key/value and title expected to mirror id and name, and
 * defines equality and sort order for sets and Collections.sort. Monitor nodes are identified by
 * id plus parent id, so one monitor placed under two parents stays two nodes; other nodes are
 * identified by id plus type. Sorting groups nodes by type first, then applies per-type rules
 * steered by the orderType bits and by the pinyin string comparison from StringUtil.
 */
package com.zw.common.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zw.common.util.StringUtil;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.lang.NonNull;

/**
 * Vue通用树形组件所需字段
 */
@ToString
public class TreeNode implements Comparable<TreeNode>{

    @ApiModelProperty(name = "id", value = "id")
    @Getter
    @Setter
    private Long id;
    @ApiModelProperty(name = "key", value = "对应id(前端需要)")//与id保持一致即可
    @Getter
    @Setter
    private Long key;
    @ApiModelProperty(name = "value", value = "对应id(前端需要)")//与id保持一致即可
    @Getter
    @Setter
    private Long value;
    @ApiModelProperty(name = "name", value = "name")
    @Getter
    @Setter
    private String name;
    @ApiModelProperty(name = "title", value = "对应name(前端需要)")//与name保持一致即可
    @Getter
    @Setter
    private String title;
    @ApiModelProperty(name = "type",value = "类型  organization   group   monitor   user")
    @Getter
    @Setter
    private String type;
    @ApiModelProperty(name = "monitorType",value = "监控对象类型  0：车，1：人，2：物")
    @Getter
    @Setter
    private Integer monitorType;
    /**
     * 父节点ID
     */
    @ApiModelProperty(name = "pId",value = "父节点id")
    @Getter
    @Setter
    @JsonProperty("pId")
    private Long pid;
    @ApiModelProperty(name = "monitorCount",value = "分组下监控对象数量  只有分组有这属性")
    @Getter
    @Setter
    private Integer monitorCount;
    @ApiModelProperty(name = "monitorAliases",value = "监控对象别名(用户时为用户真实姓名)")
    @Getter
    @Setter
    private String monitorAliases;
    /**
     * Bit flags read by compareTo; hidden from JSON, and the default 0 gives monitor name order
     * and descending group ids.
     */
    @JsonIgnore
    @Getter
    @Setter
    private Integer orderType = 0;
    @ApiModelProperty(value = "是否设置音视频， true 设置 false或为空 未设置")
    @Setter
    @Getter
    private Boolean isVideo = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TreeNode treeNode = (TreeNode) o;
        // Two monitor nodes match on id and parent id; a monitor compared with any other type
        // falls to the id-and-type branch and fails on type.
        if("monitor".equals(this.type) && "monitor".equals(treeNode.type)) {
            return Objects.equals(id, treeNode.id) && Objects.equals(pid, treeNode.pid);
        } else {
            return Objects.equals(id, treeNode.id) && Objects.equals(type, treeNode.type);
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: equal monitors share id, pid and type, so including type keeps the
        // hashes consistent.
        if("monitor".equals(this.type)) {
            return Objects.hash(id, pid, type);
        } else {
            return Objects.hash(id, type);
        }
    }

    /**
     * 实现该接口是为了方便排序，可以直接使用java的Collections.sort()方法
     */
    @Override
    public int compareTo(@NonNull TreeNode o) {
        // 类型为空表示 数据有异常, 直接返回
        if(null == this.type) {
            // Null types sort first, matching compareNullable, which returns 1 when only the other
            // type is null.
            return null == o.getType() ? 0 : -1;
        }
        // 判断类型是否相同  类型相同进行<id>或者<monitorAliases>的比较
        int result = compareNullable(this.type, o.getType());
        if(0 == result) {
            switch (this.type) {
                case "monitor":
                    // monitor  按名称比较， 或先按照别名字段比较， 别名相同再按名称比较
                    if(!isSet(orderType, 0)) {
                        return compareNullableString(name, o.getName());
                    } else {
                        result = compareNullableString(monitorAliases, o.getMonitorAliases());
                        if(result == 0) {
                            // 别名相同  按  name  再比较
                            result = compareNullableString(name, o.getName());
                        }
                        return result;
                    }
                case "group":
                    // 分组  按id升序或降序
                    if(isSet(orderType, 1)) {
                        return compareNullable(this.id, o.getId());
                    } else {
                        return compareNullable(o.getId(), this.id);
                    }
                // Organizations, users and unknown types sort by descending id.
                default:
                    // 其他类型  按id降序
                    return compareNullable(o.getId(), this.id);
            }
        } else {
            return result;
        }
    }

    /**
     * 第几位是否为1
     * @param value         原值
     * @param bitPos        从右向左 0 1 2 ...
     */
    private boolean isSet(Integer value, int bitPos){
        if(value == null){
            return false;
        }
        // For bitPos 1 the mask is 2; value 3 gives 3 & 2 = 2, so the bit counts as set.
        int mask = 1 << bitPos;
        //检查 mask 当中的哪个位在源数据项中, & 按位与
        return (value & mask) == mask;
    }

    /**
     * 判空比较大小 (用于id或者数字)
     */
    private static <T extends Comparable<T>> int compareNullable(T first, T second) {
        // A null value sorts before any non-null one.
        if (null == first && null == second) {
            return 0;
        } else if (null == first) {
            return -1;
        } else if (null == second) {
            return 1;
        } else {
            return first.compareTo(second);
        }
    }

    /**
     * 判空比较大小 (用于字符串类型 按照拼音首字母 A-Z 或者 数字符号 (123456789) 排序)
     */
    private static int compareNullableString(String first, String second) {
        if (null == first && null == second) {
            return 0;
        } else if (null == first) {
            return -1;
        } else if (null == second) {
            return 1;
        } else {
            // Both values are non-null here, so the order is delegated to the pinyin-aware
            // comparison.
            return StringUtil.comparePinyin(first, second);
        }
    }

}
