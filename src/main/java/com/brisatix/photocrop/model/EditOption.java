/*
 * Holds the settings for one image-editing session and carries them between Android components as
 * a Parcelable. Instances come from the nested Builder or from a Parcel, because the no-argument
 * constructor is private. The Builder wraps one instance and forwards each fluent setter to the
 * matching plain setter. Fields without a Builder method, such as maxWidth, maxHeight, tag and the
 * two bar colors, are public and can be assigned directly on the built object. writeToParcel and
 * the Parcel constructor must list the fields in the same order and with the same types, because a
 * parcel carries no field names.
 */
package com.brisatix.photocrop.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

public class EditOption implements Parcelable{
    /**
     * The ratio parts default to 0, and nothing in this class checks them or the output size. Any
     * int, including a negative one, is stored and parcelled exactly as given.
     */
    public int aspectRatioX = 0;
    public int aspectRatioY = 0;
    /**
     * Default bounds are 1080 by 1920. They are parcelled but have no Builder setter.
     */
    public int maxWidth = 1080;
    public int maxHeight = 1920;
    public int outputX;
    public int outputY;
    public int tag;//通用我区分不同场景目标标示
    public boolean isCirCle = false;//是否生成圆形图片
    /**
     * Stored without clamping. The Builder's setQuality writes it unchanged.
     */
    public int quality = 90;//圆型图片默认质量
    public boolean hideBottomControls = true;//不显示最下一按钮
    public boolean showGridLine = true;//显示网格
    public boolean showOutLine = true;//显示遮罩外层颜色
    @ColorInt public int toolbarColor = 0xffffffff;//标题栏白色
    @ColorInt public int statusBarColor = 0xff000000;//状态栏黑色

    public String themeColor = "#FFD9AF5C";
    public String editCompleteText = "完成";//编辑界面完成文本
    /**
     * These three flags are private and are set together only through Builder.setEditItems or
     * their own setters. All default to false, so a Builder that never calls setEditItems leaves
     * all three off.
     */
    private boolean cropEnable;//是否显示裁剪
    private boolean brushEnable;//是否显示涂鸦
    private boolean maskEnable;//是否显示贴图
    public boolean withOwnCrop;//开启原系统裁剪选项


    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public int getQuality() {
        return quality;
    }

    public int getTag() {
        return tag;
    }

    public boolean isBrushEnable() {
        return brushEnable;
    }

    public boolean isCirCle() {
        return isCirCle;
    }

    public boolean isCropEnable() {
        return cropEnable;
    }

    public boolean isHideBottomControls() {
        return hideBottomControls;
    }

    public boolean isMaskEnable() {
        return maskEnable;
    }

    public boolean isShowGridLine() {
        return showGridLine;
    }

    public boolean isShowOutLine() {
        return showOutLine;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
    }

    public void setBrushEnable(boolean brushEnable) {
        this.brushEnable = brushEnable;
    }

    public void setCirCle(boolean cirCle) {
        isCirCle = cirCle;
    }

    public void setCropEnable(boolean cropEnable) {
        this.cropEnable = cropEnable;
    }

    public void setEditCompleteText(String editCompleteText) {
        this.editCompleteText = editCompleteText;
    }

    public void setHideBottomControls(boolean hideBottomControls) {
        this.hideBottomControls = hideBottomControls;
    }

    public void setMaskEnable(boolean maskEnable) {
        this.maskEnable = maskEnable;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    public void setShowOutLine(boolean showOutLine) {
        this.showOutLine = showOutLine;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setWithOwnCrop(boolean withOwnCrop) {
        this.withOwnCrop = withOwnCrop;
    }

    /**
     * Each boolean goes out as a single byte, 1 for true and 0 for false. Adding a field means
     * adding a write here and a read at the same position in the Parcel constructor. Otherwise
     * every later value is read from the wrong place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.cropEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.brushEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.maskEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.withOwnCrop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.aspectRatioX);
        dest.writeInt(this.aspectRatioY);
        dest.writeInt(this.maxWidth);
        dest.writeInt(this.maxHeight);
        dest.writeInt(this.outputX);
        dest.writeInt(this.outputY);
        dest.writeInt(this.tag);
        dest.writeByte(this.isCirCle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quality);
        dest.writeByte(this.hideBottomControls ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showGridLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOutLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarColor);
        dest.writeInt(this.statusBarColor);
        dest.writeString(this.themeColor);
        dest.writeString(this.editCompleteText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private so callers go through Builder. The field initializers above still supply the
     * defaults.
     */
    private EditOption() {

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, and any nonzero byte counts
     * as true. A string field that was null when written comes back as null.
     */
    public EditOption(Parcel in) {
        this.cropEnable = in.readByte() != 0;
        this.brushEnable = in.readByte() != 0;
        this.maskEnable = in.readByte() != 0;
        this.withOwnCrop = in.readByte() != 0;
        this.aspectRatioX = in.readInt();
        this.aspectRatioY = in.readInt();
        this.maxWidth = in.readInt();
        this.maxHeight = in.readInt();
        this.outputX = in.readInt();
        this.outputY = in.readInt();
        this.tag = in.readInt();
        this.isCirCle = in.readByte() != 0;
        this.quality = in.readInt();
        this.hideBottomControls = in.readByte() != 0;
        this.showGridLine = in.readByte() != 0;
        this.showOutLine = in.readByte() != 0;
        this.toolbarColor = in.readInt();
        this.statusBarColor = in.readInt();
        this.themeColor = in.readString();
        this.editCompleteText = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild EditOption
     * objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EditOption> CREATOR = new Parcelable.Creator<EditOption>() {
        @Override
        public EditOption createFromParcel(Parcel source) {
            return new EditOption(source);
        }

        @Override
        public EditOption[] newArray(int size) {
            return new EditOption[size];
        }
    };

    /**
     * Fluent wrapper around one EditOption. Every setter returns this, so calls can be chained.
     */
    public static class Builder {
        private EditOption options;

        public Builder() {
            options = new EditOption();
        }

        /**
         * Returns the held instance itself, not a copy. Setters called after create still change
         * the returned object, and calling create twice gives the same object.
         */
        public EditOption create() {
            return options;
        }

        public Builder setAspectRatioX(int x) {
            options.setAspectRatioX(x);
            return this;
        }

        public Builder setAspectRatioY(int y) {
            options.setAspectRatioY(y);
            return this;
        }

        public Builder setEditCompleteText(String text) {
            options.setEditCompleteText(text);
            return this;
        }

        /**
         * Sets the three edit-item flags in one call. The paster argument is stored as maskEnable.
         */
        public Builder setEditItems(boolean crop, boolean brush, boolean paster) {
            options.setCropEnable(crop);
            options.setBrushEnable(brush);
            options.setMaskEnable(paster);
            return this;
        }

        public Builder setHideBottomControls(boolean hide) {
            options.setHideBottomControls(hide);
            return this;
        }

        public Builder setOutputX(int x) {
            options.setOutputX(x);
            return this;
        }

        public Builder setOutputY(int y) {
            options.setOutputY(y);
            return this;
        }

        /**
         * The oval flag is stored in isCirCle.
         */
        public Builder setOval(boolean oval) {
            options.setCirCle(oval);
            return this;
        }

        public Builder setQuality(int quality) {
            options.setQuality(quality);
            return this;
        }

        public Builder setShowGridLine(boolean show) {
            options.setShowGridLine(show);
            return this;
        }

        public Builder setShowOutLine(boolean show) {
            options.setShowOutLine(show);
            return this;
        }

        public Builder setThemeColor(String color) {
            options.setThemeColor(color);
            return this;
        }
        public Builder setWithOwnCrop(boolean crop) {
            options.setWithOwnCrop(crop);
            return this;
        }


    }
}
