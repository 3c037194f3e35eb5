/*
 * Represents one row of a grouped list: either a category header, whose fields Gson fills by their
 * serialized names, or an entry whose ItemInfo wraps a GoodsBO and a selection flag. The
 * constructor chosen decides which kind of row it is. setName keeps the inherited header text
 * equal to the category name.
 */
package com.brisatix.smart.order.model.dto.category;

import com.kunminx.linkage.bean.BaseGroupedItem;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;

import lombok.Getter;
import com.google.gson.annotations.SerializedName;

@Getter
public class CategoryDTO extends BaseGroupedItem<CategoryDTO.ItemInfo> {
    /**
     * 二级分类的数量
     */
    private long categoryCount;
    /**
     * 类目的类型
     */
    @SerializedName("category_type")
    private String categoryType;
    /**
     * 排序
     */
    @SerializedName("display_order")
    private long displayOrder;
    /**
     * 分类ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 商品数量
     */
    @SerializedName("item_count")
    private long itemCount;
    /**
     * 分类名称
     */
    @SerializedName("name")
    private String name;

    /**
     * Builds a non-header row with no header text; when Gson fills name from JSON it sets the
     * field directly, so header stays null until setName is called.
     */
    public CategoryDTO() {
        super(false, null);
    }

    public CategoryDTO(ItemInfo info) {
        super(info);
    }

    /**
     * Passing true builds a header row that shows the given header text; passing false builds an
     * item row.
     */
    public CategoryDTO(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public void setCategoryCount(long categoryCount) {
        this.categoryCount = categoryCount;
    }



    /**
     * Writes both name and the inherited header, so a header row's label follows the category
     * name; changing name in any other way leaves header as it was.
     */
    public void setName(String name) {
        this.name = name;
        this.header = name;
    }

    /**
     * Payload for an item row; goodsBO stays null unless it is passed in or set later, and
     * isSelect starts false.
     */
    public static class ItemInfo extends BaseGroupedItem.ItemInfo {

        private GoodsBO goodsBO;

        @Getter
        private boolean isSelect = false;

        public GoodsBO getGoodsData() {
            return goodsBO;
        }

        public void setGoodsData(GoodsBO GoodsBO) {
            this.goodsBO = GoodsBO;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public ItemInfo(String header, String info) {
            super(header, info);
        }

        public ItemInfo(GoodsBO goodsBO, String header, String info) {
            super(header, info);
            this.goodsBO = goodsBO;
        }
    }
}
