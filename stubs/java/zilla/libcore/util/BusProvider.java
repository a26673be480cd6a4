package zilla.libcore.util;

import com.squareup.otto.Bus;

/**
 * Replacement for the zilla framework's BusProvider: one app-wide otto Bus. Its callers register
 * and post on the main thread, so otto's default main-thread enforcer applies.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
