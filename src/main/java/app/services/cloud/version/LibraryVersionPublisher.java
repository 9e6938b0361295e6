package app.services.cloud.version;

/**
 * What a library-version registrar is; no members are called.
 */
public interface LibraryVersionPublisher {
}
