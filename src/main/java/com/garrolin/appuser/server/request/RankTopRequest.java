/*
 * Request body that keeps a list of shelf entries and exposes only their rack ids, as a JSON array
 * built fresh on each read.
 */
package com.garrolin.appuser.server.request;

import com.garrolin.appuser.server.entity.Shelf;

import java.util.List;

import org.json.JSONArray;

public class RankTopRequest {

    private List<Shelf> targetIdList;//作品id列表

    public RankTopRequest(List<Shelf> targetIdList) {
        this.targetIdList = targetIdList;
    }

    /**
     * A null or empty list gives an empty array, never null; for example, shelves with rack ids 5
     * and 9 give [5,9] in list order.
     */
    public JSONArray getTargetIdList() {
        JSONArray jsonArray = new JSONArray();
        if (targetIdList == null || targetIdList.isEmpty()){
            return jsonArray;
        }
        for (int i = 0; i < targetIdList.size(); i++) {
            jsonArray.put(targetIdList.get(i).getRackId());
        }
        return jsonArray;
    }

    public void setTargetIdList(List<Shelf> targetIdList) {
        this.targetIdList = targetIdList;
    }
}
