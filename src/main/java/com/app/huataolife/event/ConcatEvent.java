/*
 * Empty event class that carries no fields or data.
 */
package com.app.huataolife.event;

public class ConcatEvent {

}
