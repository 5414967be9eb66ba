/*
 * Models a request's state: Success holds data, Error holds optional data plus its exception, and
 * Loading holds optional data.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.network

sealed class NetworkResponse<T> {
    data class Success<T>(val data: T) : NetworkResponse<T>()
    data class Error<T>(val data: T?, val exception: Exception) : NetworkResponse<T>()
    data class Loading<T>(val data: T?) : NetworkResponse<T>()
}
