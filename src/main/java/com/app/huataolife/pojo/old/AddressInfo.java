/*
 * Serializable type with no fields or methods.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class AddressInfo implements Serializable {

}
