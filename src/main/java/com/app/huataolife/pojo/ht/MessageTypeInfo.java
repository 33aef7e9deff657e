/*
 * One row per message type, giving the latest content, a count and a time. The boxed type and
 * count may be null when absent.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class MessageTypeInfo implements Serializable {
    private Integer type;
    private String messageContent;
    private Integer messageNumber;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public Integer getMessageNumber() {
        return messageNumber;
    }

    public Integer getType() {
        return type;
    }
}
