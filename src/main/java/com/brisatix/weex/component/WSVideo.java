/*
 * Extends the Weex video with a visibility test fed by the page's list bounds and cell bounds.
 * Each time the cell bounds arrive, the component fires enable if the cell lies inside the list
 * within a ratio-based margin, and disable otherwise. locationList, ratio and direction are only
 * read at that moment, so they must be set before locationCell to count.
 */
package com.brisatix.weex.component;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.WXVideo;

import app.annotations2.RegistryEntry;

import java.util.Map;

/**
 *
 * 描述：自定义视频组件
 */
@RegistryEntry(names = "wsVideo")
public class WSVideo extends WXVideo {
    public Map<String,Double> locationCell;
    public Map<String,Double> locationList;
    /**
     * Share of the cell that must stay inside the list; 1 requires the whole cell strictly inside.
     */
    public float ratio = 1f;
    /**
     * 0 compares top and bottom; any other value compares left and right.
     */
    public int direction = 0;

    public WSVideo(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @WXComponentProp(name = "locationCell")
    public void setLocationCell(Map<String, Double> locationCell) {
        this.locationCell = locationCell;
        checkPlay();
    }

    @WXComponentProp(name = "locationList")
    public void setLocationList(Map<String, Double> locationList) {
        this.locationList = locationList;
    }

    @WXComponentProp(name = "ratio")
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @WXComponentProp(name = "direction")
    public void setDirection(int direction) {
        this.direction = direction;
    }

    private void checkPlay() {
        // If either map is missing or empty, neither event fires. Once both are present, every key
        // read below must exist, since a missing value cannot unbox to double.
        if (this.locationList == null || this.locationCell == null || this.locationList.isEmpty() || this.locationCell.isEmpty()) {
            return;
        }

        if (direction == 0) {
            double a = this.locationList.get("top");
            double b = this.locationList.get("bottom");
            double c = this.locationCell.get("top");
            double d = this.locationCell.get("bottom");
            double h = this.locationCell.get("height");

            // Example with ratio 0.5: list 0 to 800, cell -50 to 150, height 200 gives 0+50-100 =
            // -50 and 800-150+100 = 750, so enable fires; with ratio 1 the first term is 50, so
            // disable fires.
            if ((a - c -(1-this.ratio)*h) < 0 && (b - d +(1-this.ratio)*h) > 0) {
                WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), "enable");
            } else {
                WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), "disable");
            }
        } else {
            double a = this.locationList.get("left");
            double b = this.locationList.get("right");
            double c = this.locationCell.get("left");
            double d = this.locationCell.get("right");
            double w = this.locationCell.get("width");
            if ((a - c -(1-this.ratio)*w) < 0 && (b - d +(1-this.ratio)*w) > 0) {
                WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), "enable");
            } else {
                WXSDKManager.getInstance().fireEvent(getInstanceId(), getRef(), "disable");
            }
        }
    }
}
