package app.services.cloud.version;

import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {

    /**
     * A single shared instance; it keeps no state of its own.
     */
    public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // Passes the container's set of LibraryInfo, together with the registry singleton.
        return new LibraryVersionRegistrar(container.setOf(LibraryInfo.class), LibraryVersionRegistry.getInstance());
    }
}
