/*
 * Singleton helper that reads the pager titles string array from resources and pulls a video id
 * out of either a plain string or an object shaped like SearchItemId.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models;

import android.content.Context;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.google.gson.Gson;

public final class Utils {
    public static final Utils INSTANCE = new Utils();

    private Utils() {
    }

    public final String[] getPagerAlreRelPagerTitles(Context mContext) {
        String[] stringArray = mContext.getResources().getStringArray(R.array.alrerel_pager_titles);
        return stringArray;
    }

    /**
     * A String argument is itself the id, so "abc" comes back unchanged.
     */
    public final String getVideoId(Object obj){
        if(obj instanceof String){
            return (String)obj;
        }

        // Non-string ids are round-tripped through JSON into a SearchItemId.
        String s1 = new Gson().toJson(obj);
        SearchItemId objectSearchResultData = new Gson().fromJson(s1, SearchItemId.class);
        return objectSearchResultData.getVideoId();
    }
}
