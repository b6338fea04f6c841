/*
 * Carries one collection edit: the numeric id, the new name and description, and the full book
 * list. The constructor keeps the caller's list reference rather than copying it.
 */
package com.garrolin.libservice.server.request;

import com.garrolin.libservice.server.entity.community.RecomBook;

import java.util.List;

/**
 * 编辑书单
 */
public class EditCollectionRequest {
    private int id;
    private String name;
    private String desc;
    private List<RecomBook> novelList;

    public EditCollectionRequest(int id, String name, String desc, List<RecomBook> novelList) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.novelList = novelList;
    }
}
