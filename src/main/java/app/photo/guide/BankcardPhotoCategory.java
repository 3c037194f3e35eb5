/*
 * Supplies the bank card photo step's title, sample icon and hint, each chosen by whether the
 * category is personal or public. Every click goes to the listener given at construction. Unknown
 * categories get a null title, a null hint and a 0 icon. Switching on the category string throws
 * NullPointerException if the category is null.
 */
package app.photo.guide;

import android.view.View;

import com.brisatix.rennevel.R;

public class BankcardPhotoCategory extends PhotoCategory{

    public View.OnClickListener commitListener;

    public BankcardPhotoCategory(String category, View.OnClickListener commitListener) {
        super(category);
        this.commitListener = commitListener;
    }

    @Override
    public String getTitle() {
        String category = getCategory();
        switch (category) {
            //个人证件
            case "category_personal":
                // Personal documents reuse the base title from PhotoCategory.
                return super.getTitle();
            //对公证件
            case "category_public":
                return "上传照片";
            default:
                return null;
        }
    }

    @Override
    public Object getIcon(int position) {
        String category = getCategory();
        switch (category) {
            //个人证件
            case "category_personal":
                return R.mipmap.ic_sample_bankcard_personal;
            //对公证件
            case "category_public":
                return R.mipmap.ic_sample_bankcard_public;
            default:
                return 0;
        }
    }

    /**
     * Replaces the base class's router-opening listener. Position is ignored, so every slot shares
     * commitListener.
     */
    @Override
    public View.OnClickListener getClickListener(int position) {
        return commitListener;
    }

    @Override
    public String getHint(int position) {
        String category = getCategory();
        switch (category) {
            //个人证件
            case "category_personal":
                return "请拍照上传银行卡照片";
            //对公证件
            case "category_public":
                return "请拍照上传开户许可证照片，或者其他能证明账户真实有效的材料";
            default:
                return null;
        }
    }

}
