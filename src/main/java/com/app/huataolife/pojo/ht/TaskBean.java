/*
 * A task with a type and a finish flag. Both are boxed Integers, not booleans.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private Integer type;
    private Integer isFinish;

    public Integer getIsFinish() {
        return isFinish;
    }

    public Integer getType() {
        return type;
    }
}
