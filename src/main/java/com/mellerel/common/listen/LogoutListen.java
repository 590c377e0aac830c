/*
 * Receives a logout outcome as success or defeat, each with text.
 */
package com.mellerel.common.listen;

public interface LogoutListen {
    void success(String msg);

    void defeat(String msg);
}
