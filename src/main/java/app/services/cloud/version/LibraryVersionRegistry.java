/*
 * Lazily created process-wide singleton that holds a set of LibraryInfo and hands out a read-only
 * view of it.
 */
package app.services.cloud.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;

    public final Set<LibraryInfo> libraries = new HashSet<>();

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads that both saw null from each creating an
        // instance.
        if (registry == null) {
            synchronized (LibraryVersionRegistry.class) {
                registry = LibraryVersionRegistry.instance;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = registry;
                }
            }
        }
        return registry;
    }

    public Set<LibraryInfo> getLibraries() {
        synchronized (libraries) {
            // The view wraps the live set, so entries added later show through it.
            return Collections.unmodifiableSet(libraries);
        }
    }
}
