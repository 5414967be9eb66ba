/*
 * Each method forwards unchanged to kotlin.jvm.internal.Intrinsics; the checks throw when the
 * value is null, naming the parameter or expression given.
 */
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks and comparisons under the names the Java code calls them by.
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Same check as checkNotNullParameter under a second name.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Same check as checkNotNullExpressionValue under a second name.
     */
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Returns -1, 0 or 1 as thisVal is below, equal to or above anotherVal; for example compare(3,
     * 7) gives -1.
     */
    public static int compare(long thisVal, long anotherVal) {
        return Intrinsics.compare(thisVal, anotherVal);
    }
}
