/*
 * Empty serializable type: it declares no fields, so instances carry no data.
 */
package com.app.huataolife.pojo.old.user;

import java.io.Serializable;

public class EarningsDetailBean implements Serializable {

}
