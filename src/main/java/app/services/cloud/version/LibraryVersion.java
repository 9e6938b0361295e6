/*
 * Value type pairing a library name with a version string, both of which must be non-null at
 * construction. Equality compares both fields, hashCode mixes them with the multiplier 1000003,
 * and toString renders them as LibraryVersion{libraryName=..., version=...}.
 */
package app.services.cloud.version;

import app.shared.util.helpers.NetworkHelper;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The checks run in order, so a call with both arguments null reports the name first.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryInfo) {
            LibraryInfo libraryInfo = (LibraryInfo) o;
            return this.libraryName.equals(((LibraryVersion) libraryInfo).libraryName) && this.version.equals(((LibraryVersion) libraryInfo).version);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The name and version are folded in a fixed order, so equal pairs always give equal
        // hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return NetworkHelper.appendAndBuild(NetworkHelper.startBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
