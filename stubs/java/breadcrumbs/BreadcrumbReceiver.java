package breadcrumbs;

import android.os.Bundle;

import analytics.EventReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Crashlytics' breadcrumb receiver: it keeps the names of the events it gets. */
public final class BreadcrumbReceiver implements EventReceiver {
    public final List<String> breadcrumbs = new CopyOnWriteArrayList<>();

    @Override
    public void onEvent(Bundle params, String name) {
        breadcrumbs.add(name);
    }
}
