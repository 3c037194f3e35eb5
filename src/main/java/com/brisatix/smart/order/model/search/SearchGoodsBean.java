/*
 * Models a goods search result as nested JSON beans. The outer envelope has msg, code and data;
 * data holds a total and a list of records; each record wraps one item with its catalog fields.
 * Every level extends BrisatixBean and maps fields by JsonKey, whose snake_case keys such as
 * pack_fee map to camelCase Java fields. Each level overrides toString, and nested levels are
 * printed through the parent's string concatenation, so logging the top bean dumps the whole tree.
 */
package com.brisatix.smart.order.model.search;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

import json.JsonKey;

public class SearchGoodsBean extends BrisatixBean {

    @JsonKey("msg")
    private String msg;

    /**
     * code is kept as a String, not a number, so checks against it must compare strings.
     */
    @JsonKey("code")
    private String code;

    /**
     * data stays null until setData or the JSON mapping fills it, so callers reaching records need
     * a null check first.
     */
    @JsonKey("data")
    private GoodsData data;

    public String getCode() {
        return code;
    }

    public GoodsData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(GoodsData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Builds a one-line dump by concatenation; data is appended through its own toString, and
        // an unset data prints as the text null.
        return "SearchGoodsBean{" +
                "msg = '" + msg + '\'' +
                ",code = '" + code + '\'' +
                ",data = '" + data + '\'' +
                "}";
    }

    /**
     * Holds the payload of the search: total is a count read from the JSON and records holds the
     * result entries. Nothing here ties total to records.size(), so the two can differ.
     */
    public static class GoodsData extends BrisatixBean {
        @JsonKey("records")
        private List<RecordsItem> records;
        /**
         * As a primitive int, total reads 0 when never set.
         */
        @JsonKey("total")
        private int total;

        public List<RecordsItem> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setRecords(List<RecordsItem> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // records is rendered by List.toString, which calls each RecordsItem.toString in list
            // order.
            return "Data{" +
                    "total = '" + total + '\'' +
                    ",records = '" + records + '\'' +
                    "}";
        }

        /**
         * Wrapper level that matches a JSON record holding an item object, so reaching a product
         * takes records.get(i).getItem().
         */
        public static class RecordsItem extends BrisatixBean{
            @JsonKey("item")
            private RecordsItemData item;

            public RecordsItemData getItem() {
                return item;
            }

            public void setItem(RecordsItemData item) {
                this.item = item;
            }

            @Override
            public String toString() {
                return "RecordsItem{" +
                        "item = '" + item + '\'' +
                        "}";
            }

            /**
             * Holds the catalog fields of one product. ctime and outOfStock are boxed and can be
             * null, while the primitive fields read zero when unset.
             */
            public static class RecordsItemData extends BrisatixBean{
                @JsonKey("pack_fee")
                private int packFee;

                /**
                 * outOfStock is a boxed Boolean, so isOutOfStock may return null, and unboxing it
                 * in a condition such as if (item.isOutOfStock()) throws NullPointerException when
                 * it is unset.
                 */
                @JsonKey("out_of_stock")
                private Boolean outOfStock;

                @JsonKey("item_type")
                private String itemType;

                @JsonKey("display_order")
                private int displayOrder;

                @JsonKey("description")
                private String description;

                @JsonKey("unit_type")
                private int unitType;

                @JsonKey("category_sort")
                private int categorySort;

                @JsonKey("unit")
                private String unit;

                @JsonKey("category_id")
                private String categoryId;

                /**
                 * price is a float while packFee is an int, so arithmetic mixing the two is
                 * promoted to float.
                 */
                @JsonKey("price")
                private float price;

                @JsonKey("name")
                private String name;

                @JsonKey("spec_num")
                private int specNum;

                /**
                 * ctime is a boxed Long and is null, not 0, when never set.
                 */
                @JsonKey("ctime")
                private Long ctime;

                @JsonKey("id")
                private String id;

                public String getCategoryId() {
                    return categoryId;
                }

                public int getCategorySort() {
                    return categorySort;
                }

                public Long getCtime() {
                    return ctime;
                }

                public String getDescription() {
                    return description;
                }

                public int getDisplayOrder() {
                    return displayOrder;
                }

                public String getId() {
                    return id;
                }

                public String getItemType() {
                    return itemType;
                }

                public String getName() {
                    return name;
                }

                public int getPackFee() {
                    return packFee;
                }

                public float getPrice() {
                    return price;
                }

                public int getSpecNum() {
                    return specNum;
                }

                public String getUnit() {
                    return unit;
                }

                public int getUnitType() {
                    return unitType;
                }

                public Boolean isOutOfStock() {
                    return outOfStock;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setCategorySort(int categorySort) {
                    this.categorySort = categorySort;
                }

                public void setCtime(Long ctime) {
                    this.ctime = ctime;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setDisplayOrder(int displayOrder) {
                    this.displayOrder = displayOrder;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOutOfStock(Boolean outOfStock) {
                    this.outOfStock = outOfStock;
                }

                public void setPackFee(int packFee) {
                    this.packFee = packFee;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public void setSpecNum(int specNum) {
                    this.specNum = specNum;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setUnitType(int unitType) {
                    this.unitType = unitType;
                }

                @Override
                public String toString() {
                    // Labels each value with its JSON key rather than the Java field name and
                    // quotes every value, numbers included, so a price of 12.5 prints as price =
                    // '12.5'.
                    return "Item{" +
                            "pack_fee = '" + packFee + '\'' +
                            ",out_of_stock = '" + outOfStock + '\'' +
                            ",item_type = '" + itemType + '\'' +
                            ",display_order = '" + displayOrder + '\'' +
                            ",description = '" + description + '\'' +
                            ",unit_type = '" + unitType + '\'' +
                            ",category_sort = '" + categorySort + '\'' +
                            ",unit = '" + unit + '\'' +
                            ",category_id = '" + categoryId + '\'' +
                            ",price = '" + price + '\'' +
                            ",name = '" + name + '\'' +
                            ",spec_num = '" + specNum + '\'' +
                            ",ctime = '" + ctime + '\'' +
                            ",id = '" + id + '\'' +
                            "}";
                }

            }
        }


    }
}
