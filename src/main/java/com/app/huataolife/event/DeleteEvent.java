package com.app.huataolife.event;

import com.app.huataolife.pojo.ht.DynamicInfo;

/**
 * Event holding a DynamicInfo item and an int position, as given to the constructor.
 */
public class DeleteEvent {
    public DynamicInfo info;
    public int position;

    public DeleteEvent(DynamicInfo info, int position) {
        this.info = info;
        this.position = position;
    }
}
