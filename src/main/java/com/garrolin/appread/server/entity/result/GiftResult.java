/*
 * Wraps a gift-list response; getList returns the held field as is, which may be null.
 */
package com.garrolin.appread.server.entity.result;

import com.garrolin.appread.server.entity.ItemGift;

import java.util.List;

/**
 * 礼物列表应答
 */
public class GiftResult {
    private List<ItemGift> list;

    public List<ItemGift> getList() {
        return list;
    }
}
