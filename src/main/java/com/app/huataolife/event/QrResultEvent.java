/*
 * Holds one result string in a serializable object for passing between components.
 */
package com.app.huataolife.event;

import java.io.Serializable;

public class QrResultEvent implements Serializable {

    public String result;

    public QrResultEvent(String result) {
        this.result = result;
    }

}
