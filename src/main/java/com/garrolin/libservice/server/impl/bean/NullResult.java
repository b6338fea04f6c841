package com.garrolin.libservice.server.impl.bean;

/**
 * 无结果字段的应答（只看 code）
 */
public class NullResult {
}
