/*
 * Captures ArrayList<MusicItem?> as a Gson type token so lists deserialize with their element
 * type.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.utils

import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem
import com.google.gson.reflect.TypeToken

class AppUtilsMusicListTypeToken : TypeToken<ArrayList<MusicItem?>?>()
