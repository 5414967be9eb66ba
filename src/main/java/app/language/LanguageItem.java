/*
 * Immutable pairing of a language's display name with its flag drawable, compared by value: two
 * items are equal only when both the name and the flag are equal, and the hash mixes the same two
 * fields.
 */
package app.language;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItem {
    public final String language;
    public final Drawable flag;

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Languages(language=");
        sb2.append(this.language);
        sb2.append(", flag=");
        sb2.append(this.flag);
        sb2.append(')');
        return sb2.toString();
    }

    public LanguageItem(String str, Drawable drawable) {
        this.language = str;
        this.flag = drawable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageItem)) {
            return false;
        }
        LanguageItem other = (LanguageItem) obj;
        if (!Intrinsics.areEqual(this.language, other.language)) {
            return false;
        }
        return Intrinsics.areEqual(this.flag, other.flag);
    }

    @Override
    public final int hashCode() {
        // The name's hash is multiplied by 31 and the flag's hash is added, with a null flag
        // adding 0; language must be non-null, since it is dereferenced directly.
        int hashCode = this.language.hashCode() * 31;
        Drawable drawable = this.flag;
        return hashCode + (drawable == null ? 0 : drawable.hashCode());
    }
}
