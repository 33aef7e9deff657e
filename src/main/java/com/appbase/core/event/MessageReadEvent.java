package com.appbase.core.event;

public class MessageReadEvent {

}
