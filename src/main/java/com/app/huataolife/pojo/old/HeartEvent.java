/*
 * A class with no fields or methods. Unlike the classes beside it, it is not Serializable.
 */
package com.app.huataolife.pojo.old;

public class HeartEvent {

}
