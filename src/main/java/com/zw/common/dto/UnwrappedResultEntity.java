/*
 * Wraps a result so Jackson writes only its data payload instead of the full ResultEntity
 * envelope; the class-level JsonSerialize annotation routes serialization to the nested
 * serializer.
 */
package com.zw.common.dto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

/**
 * 与ResultEntity的区别是返回格式只有data
 */
@JsonSerialize(using = UnwrappedResultEntity.UnwrappedSerializer.class)
public class UnwrappedResultEntity<T> extends ResultEntity<T> {

    private static final long serialVersionUID = -9027559855579521903L;

    public UnwrappedResultEntity(T data) {
        super(data);
    }

    public static class UnwrappedSerializer<T> extends JsonSerializer<UnwrappedResultEntity<T>> {
        @Override
        public void serialize(UnwrappedResultEntity<T> value, JsonGenerator gen, SerializerProvider serializers)
                throws IOException {
            // Other ResultEntity fields are dropped, and a null payload is written as JSON null.
            gen.writeObject(value.getData());
        }
    }

}
