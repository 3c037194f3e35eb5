/*
 * Event object that carries an int scene value, set once in the constructor and read through
 * getScene.
 */
package com.brisatix.rennevel.pos.event;

import com.brisatix.util.model.BrisatixBean;

/**
 * 切换收款场景
 */
public class EventPosScene extends BrisatixBean {
    private int scene;

    public EventPosScene(int laxin) {
        scene = laxin;
    }

    public int getScene() {
        return scene;
    }
}
