/*
 * Serializable type with no fields or methods.
 */
package com.app.huataolife.pojo.old.pt;

import java.io.Serializable;

public class PtGoodsInfo implements Serializable {

}
