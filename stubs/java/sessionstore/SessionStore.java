package sessionstore;

import dispatch.DispatchContext;

import settings.SettingsSource;

/** Stand-in for Firebase sessions' store over its settings and its dispatch context. */
public final class SessionStore {
    public final SettingsSource settings;
    public final DispatchContext context;

    public SessionStore(SettingsSource settings, DispatchContext context) {
        this.settings = settings;
        this.context = context;
    }
}
