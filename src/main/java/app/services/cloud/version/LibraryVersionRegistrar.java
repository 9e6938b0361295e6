/*
 * Built from the set of registered LibraryInfo entries and the shared registry. The constructor
 * formats the set once into versionString and keeps a reference to the registry.
 */
package app.services.cloud.version;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionRegistrar implements LibraryVersionPublisher {
    public final String versionString;
    public final LibraryVersionRegistry registry;
    public LibraryVersionRegistrar(Set<LibraryInfo> set, LibraryVersionRegistry libraryVersionRegistry) {
        versionString = buildVersionString(set);
        registry = libraryVersionRegistry;
    }

    // Joins the entries as "name/version", separated by spaces.
    public static String buildVersionString(Set<LibraryInfo> set) {
        // An empty set gives an empty string; entries a/1 and b/2 give "a/1 b/2", in the set's
        // iteration order, with no trailing space.
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo libraryInfo = it.next();
            stringBuilder.append(((LibraryVersion) libraryInfo).libraryName);
            stringBuilder.append('/');
            stringBuilder.append(((LibraryVersion) libraryInfo).version);
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }
}
