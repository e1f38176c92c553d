/*
 * An interface with no default logic; each implementation must provide both serialize and
 * deserialize.
 */
package com.galnovex.common.serialize;

import com.galnovex.common.entity.ResponseData;

/**
 * 序列化与反序列化
 * 序列化：将对象序列化为服务端定义的数据格式
 * 反序列化：将服务端数据转化为ResponseData
 */
public interface ISerialize {
    Object serialize(Object data);

    ResponseData deserialize(Object object);
}
