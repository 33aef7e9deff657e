/*
 * A named goods entry with image URLs.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class GiftBagVOInfo implements Serializable {
    private String name;
    private List<String> imageList;
    /**
     * The only mutable field. It starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public List<String> getImageList() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
