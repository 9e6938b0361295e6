package app.services.cloud.version;

import d.e.c.c.i;

public final class LibraryVersionComponent implements i {

    /**
     * A single shared instance; it keeps no state of its own.
     */
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object a(d.e.c.c.a_2 c) {
        // Passes the set from c.c for LibraryInfo.class, together with the registry singleton.
        return new LibraryVersionRegistrar(c.c(LibraryInfo.class), LibraryVersionRegistry.getInstance());
    }
}
