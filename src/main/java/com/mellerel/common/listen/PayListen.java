/*
 * Receives a payment outcome as success or defeat, each with text.
 */
package com.mellerel.common.listen;

public interface PayListen {
    void success(String msg);

    void defeat(String msg);
}
