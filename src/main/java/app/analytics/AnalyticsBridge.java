/*
 * Adapts a zzfb client to the zzlk interface by forwarding every overridden method to the
 * delegate. h, f and l return the delegate's own results directly, while j, c, g, m and a wrap
 * their arguments in a job object handed to the delegate's c and return nothing. The getters k, e,
 * i, d and b each create a fresh M_2, pass it to c inside a k0_2 with a distinct selector (0, 4,
 * 1, 3, 2) and then read the answer back from that same M_2.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements zzlk {
    /**
     * Shared by every call; b also reads and writes the delegate's d counter through it.
     */
    public final zzfb delegate;

    public AnalyticsBridge(zzfb client) {
        this.delegate = client;
    }

    @Override
    public final int h(String str) {
        return this.delegate.b(str);
    }

    @Override
    public final void j(String str) {
        zzfb client = this.delegate;
        client.c(new e0_2(client, str, 2));
    }

    @Override
    public final void c(String str, String str2, Bundle bundle) {
        zzfb client = this.delegate;
        client.c(new d0_2(client, str, str2, bundle));
    }

    @Override
    public final void g(Bundle bundle) {
        zzfb client = this.delegate;
        client.c(new c0_2(client, bundle, 0));
    }

    @Override
    public final void m(String str) {
        zzfb client = this.delegate;
        // Same e0_2 job type as j, but with selector 1 where j uses 2.
        client.c(new e0_2(client, str, 1));
    }

    @Override
    public final String k() {
        zzfb client = this.delegate;
        M_2 result = new M_2();
        client.c(new k0_2(client, result, 0));
        return result.d(500L);
    }

    @Override
    public final String e() {
        zzfb client = this.delegate;
        M_2 result = new M_2();
        client.c(new k0_2(client, result, 4));
        return result.d(500L);
    }

    @Override
    public final String i() {
        zzfb client = this.delegate;
        M_2 result = new M_2();
        client.c(new k0_2(client, result, 1));
        // Passes 50 to d, where the other String getters pass 500.
        return result.d(50L);
    }

    @Override
    public final void a(String str, String str2, Bundle bundle) {
        zzfb client = this.delegate;
        client.c(new b0_2(client, str, str2, bundle, true));
    }

    @Override
    public final String d() {
        zzfb client = this.delegate;
        M_2 result = new M_2();
        client.c(new k0_2(client, result, 3));
        return result.d(500L);
    }

    @Override
    public final long b() {
        long id;
        zzfb client = this.delegate;
        M_2 result = new M_2();
        client.c(new k0_2(client, result, 2));
        Long value = (Long) M_2.I(result.f(500L), Long.class);
        if (value == null) {
            // Fall back to a locally generated id when no value arrives in time.
            Random random = new Random(System.nanoTime() ^ System.currentTimeMillis());
            long randomPart = random.nextLong();
            // The counter on the delegate goes up before it is added, so successive fallbacks add
            // 1, 2, 3 and so on; for example d = 4 becomes 5 and the result is randomPart + 5,
            // wrapping on long overflow.
            int counter = client.d + 1;
            client.d = counter;
            return randomPart + ((long) counter);
        }
        id = value.longValue();
        return id;
    }

    @Override
    public final List f(String str, String str2) {
        return this.delegate.f(str, str2);
    }

    @Override
    public final Map l(String str, String str2, boolean z) {
        return this.delegate.a(str, str2, z);
    }
}
