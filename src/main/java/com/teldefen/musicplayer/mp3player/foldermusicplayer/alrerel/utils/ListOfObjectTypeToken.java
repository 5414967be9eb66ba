/*
 * Subclassing TypeToken captures List<? extends Object> so Gson can read JSON arrays generically.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListOfObjectTypeToken extends TypeToken<List<? extends Object>> {

}
