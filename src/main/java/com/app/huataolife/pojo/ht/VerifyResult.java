/*
 * Serializable type with no fields or methods.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class VerifyResult implements Serializable {

}
