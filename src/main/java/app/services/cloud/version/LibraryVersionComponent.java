package app.services.cloud.version;

import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {

    /**
     * A single shared instance; it keeps no state of its own.
     */
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer c) {
        // Passes the set from c.c for LibraryInfo.class, together with the registry singleton.
        return new LibraryVersionRegistrar(c.setOf(LibraryInfo.class), LibraryVersionRegistry.getInstance());
    }
}
