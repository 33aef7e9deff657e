/*
 * Serializable record of four public fields, read and written directly without accessors.
 */
package com.app.huataolife.pojo.old.user;

import java.io.Serializable;

public class UserTaskInfoBean implements Serializable {
    public int id;
    public String taskName;
    public String page;
    public int status;
}
