/*
 * Serializable wrapper with no fields, nesting an equally empty serializable LabelsEntity type.
 */
package com.app.huataolife.pojo.old.user;

import java.io.Serializable;

public class LabelsBean implements Serializable {
    public static class LabelsEntity implements Serializable {
    }
}
