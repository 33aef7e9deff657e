/*
 * Serializable response type with no fields or methods, so instances carry no data.
 */
package com.app.huataolife.pojo.old.response;

import java.io.Serializable;

public class UserPointsDetailResponse implements Serializable {

}
