/*
 * Abstract base type with no members, used as the element type of library version sets.
 */
package app.services.cloud.version;

public abstract class LibraryInfo {
}
