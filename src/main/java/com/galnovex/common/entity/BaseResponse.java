package com.galnovex.common.entity;

import java.io.Serializable;

/**
 *Response基类
 */
public class BaseResponse implements Serializable {

}
