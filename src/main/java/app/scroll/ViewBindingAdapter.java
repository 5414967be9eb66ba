/*
 * Static helpers that fill list-item text views and read or write small values in
 * SharedPreferences. bindCountAndDate and setDurationText turn raw counts, ISO-8601 timestamps and
 * ISO-8601 durations into display text through string resources. The country helpers read a stored
 * country code, defaulting to "IN", and check it against a colon-separated banned list; getCountry
 * returns an empty string when the code is banned. shouldRefresh and saveTimestamp keep a per-id
 * last-update time in milliseconds, so a refresh is due only when that time is missing or over an
 * hour old.
 */
package app.scroll;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Utils;

import prefs.PreferenceStore;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ViewBindingAdapter {
    public static final void bindCountAndDate(TextView view, Long count, String publishedAt) {
        try {
            StringBuilder builder = new StringBuilder();
            // Only counts above 1000 get text, and the exponent is the integer part of log base
            // 1000; for example, 1,500,000 gives exponent 2, scaled value 1.5 and suffix 'M', so
            // the text is "1.5 M" followed by the views string.
            if (count != null && count.longValue() > 1000) {
                double countValue = count.longValue();
                int exponent = (int) (Math.log(countValue) / Math.log(1000.0d));
                double scaled = countValue / Math.pow(1000.0d, exponent);
                char suffix = "kMGTPE".charAt(exponent - 1);
                String formatted = String.format("%.1f %c", Arrays.copyOf(new Object[]{Double.valueOf(scaled), Character.valueOf(suffix)}, 2));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                builder.append(formatted + " " + view.getRootView().getContext().getResources().getString(R.string.views));
            }
            if (publishedAt != null) {
                builder.append(' ' + view.getRootView().getContext().getResources().getString(R.string.dots) + " ");
                // The pattern expects UTC with a literal Z, as in 2020-01-02T03:04:05Z; a string
                // that does not parse throws ParseException, which is rethrown through the catch
                // below.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = dateFormat.parse(publishedAt);
                long time = dateFormat.parse(publishedAt).getTime();
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedMillis = currentTimeMillis - time;
                long sixty = 60;
                long hours = ((elapsedMillis / 1000) / sixty) / sixty;
                long days = hours / 24;
                // Under 24 hours shows hours, 31 days or more shows the date as dd-MM-yyyy in the
                // default time zone, and anything in between shows days; for example, 50 elapsed
                // hours give "2 days ago".
                builder.append((days == 0 ? hours + " hour ago" : days >= 31 ? String.valueOf(new SimpleDateFormat("dd-MM-yyyy").format(date)) : days + " days ago").toString());
            }
            view.setText(builder.toString());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void setDurationText(TextView textView, String isoDuration) {
        // Clearing first means every early return leaves the view blank rather than showing its
        // previous text.
        textView.setText("");
        // java.time.Duration needs API 26, so older devices show nothing.
        if (Build.VERSION.SDK_INT < 26 || isoDuration == null) {
            return;
        }
        long millis = Duration.parse(isoDuration).toMillis();
        if (millis == 0) {
            return;
        }
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(millis);
        // Minutes and seconds are the remainders within the hour and within the minute, so
        // PT1H2M5S gives 1, 2 and 5, and PT65S gives 0, 1 and 5.
        long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(millis));
        long seconds = timeUnit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millis));
        // Under a minute, the text is "00:" followed by the seconds formatter output.
        if (hours == 0 && minutes == 0) {
            StringBuilder builder = new StringBuilder("00:");
            String secondsFormat = textView.getResources().getString(R.string.time_seconds_formatter);
            Intrinsics.checkNotNullExpressionValue(secondsFormat, "resources.getString(R.st…g.time_seconds_formatter)");
            String secondsText = String.format(secondsFormat, Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
            Intrinsics.checkNotNullExpressionValue(secondsText, "format(format, *args)");
            builder.append(secondsText);
            textView.setText(builder.toString());
            return;
        }
        if (hours == 0 && minutes > 0) {
            String minutesSecondsFormat = textView.getResources().getString(R.string.time_minutes_seconds_formatter);
            Intrinsics.checkNotNullExpressionValue(minutesSecondsFormat, "resources.getString(R.st…inutes_seconds_formatter)");
            String minutesSecondsText = String.format(minutesSecondsFormat, Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
            Intrinsics.checkNotNullExpressionValue(minutesSecondsText, "format(format, *args)");
            textView.setText(minutesSecondsText);
            return;
        }
        // One hour or more uses the three-value formatter.
        textView.setText(textView.getResources().getString(R.string.time_hours_minutes_seconds_formatter, Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
    }

    public static final boolean isCountryBanned(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        String country = preferences.getString("country_locale", null);
        // A missing country is treated as "IN", the same default getCountry uses.
        if (country == null) {
            country = "IN";
        }
        // The stored value "invalid_country" counts as banned without consulting the list.
        if (country.equals("invalid_country")) {
            return true;
        }
        SharedPreferences bannedPreferences = PreferenceStore.getPreferences(context);
        String bannedCountries = bannedPreferences.getString("alrerel_banned_country_locale", null);
        // The banned list is colon-separated and matched case-insensitively, so "in" in the list
        // bans "IN".
        Iterator iterator = StringsKt.split(bannedCountries == null ? "" : bannedCountries, new String[]{":"}, false, 0).iterator();
        while (iterator.hasNext()) {
            if (StringsKt.equals(country, (String) iterator.next(), true)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean shouldRefresh(Context context, int id) {
        String prefKeyName = String.valueOf(id);
        Intrinsics.checkNotNullParameter(prefKeyName, "prefKeyName");
        // Mode 0 is MODE_PRIVATE, and the file is named by the app_name string.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
        long lastUpdated = sharedPreferences.getLong(prefKeyName, 0L);
        // 3600000 ms is one hour, so a missing (0) or hour-old timestamp means a refresh is due.
        return lastUpdated == 0 || lastUpdated + 3600000 < System.currentTimeMillis();
    }

    public static final String getCountry(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A banned country yields an empty string instead of the stored code.
        if (isCountryBanned(context)) {
            return "";
        }
        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        String country = preferences.getString("country_locale", null);
        return country == null ? "IN" : country;
    }

    public static final void saveTimestamp(Context context, int id) {
        String prefKeyName = String.valueOf(id);
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(prefKeyName, "prefKeyName");
        // Stored under the id as a string, the key format that shouldRefresh reads; apply() writes
        // asynchronously.
        PreferenceStore.getEditor(context).putLong(prefKeyName, currentTimeMillis).apply();
    }

    public static final String joinVideoIds(List<Items> list) {
        int nextIndex;
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            Iterator<Items> iterator = list.iterator();
            int index = 0;
            while (true) {
                boolean hasNext = iterator.hasNext();
                nextIndex = index + 1;
                if (!hasNext) {
                    break;
                }
                // index only goes negative after int overflow, which throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Items items = (Items) iterator.next();
                builder.append(Utils.INSTANCE.getVideoId(items.getId()));
                // A comma follows every id but the last, so three items give "a,b,c", and a null
                // or empty list gives an empty string.
                if (index < list.size() - 1) {
                    builder.append(",");
                }
                index = nextIndex;
            }
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        return result;
    }

    public static final void setRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        // The refresh spinner cycles through these four framework colours in order.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_red_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
    }

    // Rethrows checked exceptions (such as a ParseException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
