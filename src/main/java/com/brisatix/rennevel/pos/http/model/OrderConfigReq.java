package com.brisatix.rennevel.pos.http.model;

import java.util.List;

import lombok.Data;

/**
 * Body of the order configuration query (appEdgeBatchFindByName): the store under each of the ids
 * the server reads, and the names asked for with their owner.
 */
@Data
public class OrderConfigReq {
    private List<Name> names;
    private String bizStoreId;
    private String store_id;
    private String storeId;
    private String biz_store_id;

    @Data
    public static class Name {
        private String ownerId;
    }
}
