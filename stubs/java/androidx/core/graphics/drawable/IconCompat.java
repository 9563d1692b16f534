package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

/** Stand-in for androidx.core's IconCompat: mType is the type (TYPE_BITMAP a bitmap), mObj1 the bitmap. */
public class IconCompat {
    public static final int TYPE_BITMAP = 1;

    public final int mType;
    public Bitmap mObj1;

    public IconCompat(int type) {
        this.mType = type;
    }
}
