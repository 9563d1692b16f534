package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

/** Stand-in for androidx.core's IconCompat: a is the type (1 a bitmap), b the bitmap. */
public class IconCompat {
    public final int a;
    public Bitmap b;

    public IconCompat(int type) {
        this.a = type;
    }
}
