/*
 * Read-only message with title, content and creation time, all as strings.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String title;
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }
}
