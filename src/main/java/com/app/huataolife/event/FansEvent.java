package com.app.huataolife.event;

import com.app.huataolife.pojo.ht.FansInfo;

/**
 * Event holding a FansInfo item, its position and a tab number, each taken from the constructor.
 */
public class FansEvent {
    public FansInfo info;
    public int position;
    public int tab;

    public FansEvent(FansInfo info, int position, int tab) {
        this.info = info;
        this.position = position;
        this.tab = tab;
    }
}
