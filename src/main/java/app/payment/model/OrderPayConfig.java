/*
 * Models an order payment configuration as a tree. It holds a count and an enabled flag, plus a
 * GroupContainer that holds a list of GoodsGroup. Each group has a title and a list of GoodsItem.
 * Every class only stores and returns its fields, and nothing is set up in a constructor, so each
 * list or object stays null until a setter or a direct field write fills it.
 */
package app.payment.model;

import app.error.ErrorCodeProvider;

import java.util.List;

public class OrderPayConfig {
    public int count;
    public GroupContainer info;
    public boolean isEnable;

    public int getCount() {
        return this.count;
    }

    public GroupContainer getInfo() {
        return this.info;
    }

    /**
     * The accessor pair is isEnabled/setEnabled, but the field is named isEnable; both read and
     * write that one field.
     */
    public boolean isEnabled() {
        return this.isEnable;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInfo(GroupContainer info) {
        this.info = info;
    }

    public void setEnabled(boolean enabled) {
        this.isEnable = enabled;
    }

    /**
     * Wraps the group list in its own object, one level below the config.
     */
    public static class GroupContainer {
        public List<GoodsGroup> groups;

        public List<GoodsGroup> getGroups() {
            return this.groups;
        }

        public void setGroups(List<GoodsGroup> groups) {
            this.groups = groups;
        }

        /**
         * A titled group of goods items, with title and items left null until set.
         */
        public static class GoodsGroup {
            public List<GoodsItem> items;
            public String title;

            /**
             * A single goods entry with its identifiers, name, image URL and selection flag. It
             * extends ErrorCodeProvider.
             */
            public static class GoodsItem extends ErrorCodeProvider {
                public String barcode;
                public String goodsId;
                public String goodsName;
                public String imageUrl;
                public boolean isSelected;

                /**
                 * Overrides the ErrorCodeProvider method and returns the flag that setSelected
                 * writes.
                 */
                @Override
                public boolean isSelected() {
                    return this.isSelected;
                }

                public String getGoodsName() {
                    return this.goodsName;
                }

                public String getBarcode() {
                    return this.barcode;
                }

                public String getGoodsId() {
                    return this.goodsId;
                }

                public String getImageUrl() {
                    return this.imageUrl;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setSelected(boolean selected) {
                    this.isSelected = selected;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }

            public String getTitle() {
                return this.title;
            }

            public List<GoodsItem> getItems() {
                return this.items;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setItems(List<GoodsItem> items) {
                this.items = items;
            }
        }
    }
}
