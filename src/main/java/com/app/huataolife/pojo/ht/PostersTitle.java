/*
 * Serializable holder pairing a title string with a selection flag that defaults to false and
 * changes only through setSelect.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class PostersTitle implements Serializable {

    private boolean isSelect;
    private String title;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
