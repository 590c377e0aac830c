/*
 * Marker type with no methods, taken by DoHandle.logout_game.
 */
package com.mellerel.common.listen;

public interface LogoutGameListen {
}
