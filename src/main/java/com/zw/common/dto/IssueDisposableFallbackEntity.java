/*
 * Serializable Lombok data holder that pairs a transmission id with a topic name. Lombok generates
 * accessors, equals/hashCode, and both an empty and an all-fields constructor.
 */
package com.zw.common.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IssueDisposableFallbackEntity implements Serializable {

    private static final long serialVersionUID = 6037896366213138235L;

    private Long transmissionId;

    private String topicName;
}
