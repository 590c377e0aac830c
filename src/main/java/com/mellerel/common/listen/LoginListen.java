/*
 * Receives a login outcome as success or defeat, each with text.
 */
package com.mellerel.common.listen;

public interface LoginListen {
    void success(String msg);

    void defeat(String msg);
}
