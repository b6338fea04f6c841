/*
 * Generic wrapper over a data array; setData lets callers swap in a list of their own.
 */
package com.garrolin.libservice.server.impl.bean;

import java.util.List;

/**
 * 列表结果：应答的 data 数组
 */
public class ListResult<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
