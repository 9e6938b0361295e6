/*
 * Robolectric tests of the messaging pieces: h started with intents that carry a message, a token
 * or nothing; the PushMessage parcel round trip, including hand-built SafeParcel data;
 * ImageFetcher's URL parsing and its handling of close errors; and the library-version registry
 * with its component factory. The static helpers start and read are shared by the tests. start
 * builds a fresh instance for each intent, and read rewinds a parcel before decoding it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rkv.rpguide.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import app.messaging.ImageFetcher;
import app.messaging.PushMessage;
import app.messaging.h;
import app.services.cloud.version.LibraryInfo;
import app.services.cloud.version.LibraryVersion;
import app.services.cloud.version.LibraryVersionComponent;
import app.services.cloud.version.LibraryVersionRegistrar;
import app.services.cloud.version.LibraryVersionRegistry;

public class MessagingTest extends AppTest {
    /**
     * Builds h for the given intent, then runs create and one start command (flags 0, start id 1).
     * It returns the instance so a test can check it through its shadow. Each call makes a new
     * instance, so the two starts in the first test are separate objects.
     */
    public static h start(Intent intent) {
        return Robolectric.buildService(h.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void pushMessagesShowAndANewTokenSubscribesToGlobal() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manifest entry for h must be unexported, so other apps cannot start it.
        assertFalse(main.getPackageManager().getServiceInfo(new ComponentName(main, h.class), 0).exported);
        // The topic set is cleared first, so the later "global" check can only pass through this
        // test's token intent.
        FirebaseMessaging.getInstance().topics.clear();
        // A "message" extra is expected to produce a toast with exactly that text, and then the
        // instance must stop itself.
        h service = start(new Intent().putExtra("message", "Season 13 is out"));
        waitForToast("Season 13 is out");
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // The returned instance is not kept here; the test only waits for "global" to appear among
        // the subscribed topics.
        start(new Intent().putExtra("token", "t-1"));
        waitFor(() -> FirebaseMessaging.getInstance().topics.contains("global"));
    }

    @Test
    public void theServiceStopsEvenWhenAMessageFails() throws Exception {
        // With no extras at all, the instance must still stop itself, and no toast may have been
        // shown.
        h service = start(new Intent());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    public static PushMessage read(Parcel parcel) {
        // writeToParcel leaves the data position at the end of what it wrote. Without this rewind,
        // createFromParcel would start reading past the data.
        parcel.setDataPosition(0);
        return (PushMessage) PushMessage.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void messageParcelsReadBackTheirBundleAndSkipOtherFields() {
        Bundle bundle = new Bundle();
        bundle.putString("message", "hi");
        Parcel parcel = Parcel.obtain();
        new PushMessage(bundle).writeToParcel(parcel, 0);
        assertEquals("hi", read(parcel).bundle.getString("message"));

        Parcel mixed = Parcel.obtain();
        // This SafeParcel object is built by hand with the bundle as field 2, placed between an
        // int field 3 and a string field 4. Reading it back must still find the bundle, so the
        // reader has to skip field ids it does not use, wherever they fall.
        int start = SafeParcelWriter.beginObjectHeader(mixed);
        SafeParcelWriter.writeInt(mixed, 3, 7);
        SafeParcelWriter.writeBundle(mixed, 2, bundle, false);
        SafeParcelWriter.writeString(mixed, 4, "other", false);
        SafeParcelWriter.finishObjectHeader(mixed, start);
        assertEquals("hi", read(mixed).bundle.getString("message"));

        Parcel without = Parcel.obtain();
        // Here field 2 is absent altogether, and the read object is expected to hold a null bundle
        // rather than an empty one.
        start = SafeParcelWriter.beginObjectHeader(without);
        SafeParcelWriter.writeInt(without, 3, 7);
        SafeParcelWriter.finishObjectHeader(without, start);
        assertNull(read(without).bundle);
    }

    @Test
    public void imageFetcherTakesGoodUrlsOnlyAndClosesQuietly() throws Exception {
        assertEquals("https://images.example/a.png", ImageFetcher.fromUrl("https://images.example/a.png").url.toString());
        // An empty string and text that is not a URL both give null instead of throwing.
        assertNull(ImageFetcher.fromUrl(""));
        assertNull(ImageFetcher.fromUrl("not a url"));
        // A stream whose close always throws, used to check where that IOException ends up.
        InputStream failing = new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() throws IOException {
                throw new IOException("close failed");
            }
        };
        ImageFetcher fetcher = ImageFetcher.fromUrl("https://images.example/b.png");
        fetcher.stream = failing;
        // The test would fail here if the IOException escaped, so the fetcher's own close must
        // swallow close errors.
        fetcher.close();
        Throwable earlier = new IllegalStateException("earlier");
        // When an earlier throwable is given, the close failure is attached to it as suppressed
        // (index 0, since it had none) instead of being thrown. When null is given, the
        // IOException itself is thrown.
        ImageFetcher.closeQuietly(earlier, failing);
        assertEquals("close failed", earlier.getSuppressed()[0].getMessage());
        assertThrows(IOException.class, () -> ImageFetcher.closeQuietly(null, failing));
    }

    @Test
    public void libraryVersionsRegisterCompareAndJoin() {
        LibraryVersionRegistry registry = LibraryVersionRegistry.getInstance();
        assertSame(registry, LibraryVersionRegistry.getInstance());
        // getLibraries is expected to be a read-only live view. An entry added through the
        // libraries field shows up in it, and adding through the view throws
        // UnsupportedOperationException.
        Set<LibraryInfo> view = registry.getLibraries();
        registry.libraries.add(new LibraryVersion("fire-core", "19.5.0"));
        assertTrue(view.contains(new LibraryVersion("fire-core", "19.5.0")));
        assertThrows(UnsupportedOperationException.class, () -> view.add(new LibraryVersion("x", "1")));

        // LibraryVersion rejects a null name or version. Equality and hashCode depend on both
        // fields, and it never equals a String, even one that looks like "a/1".
        assertThrows(NullPointerException.class, () -> new LibraryVersion(null, "1"));
        assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null));
        assertEquals(new LibraryVersion("a", "1").hashCode(), new LibraryVersion("a", "1").hashCode());
        assertNotEquals(new LibraryVersion("a", "1"), new LibraryVersion("a", "2"));
        assertFalse(new LibraryVersion("a", "1").equals("a/1"));
        assertEquals("LibraryVersion{libraryName=a, version=1}", new LibraryVersion("a", "1").toString());

        // LinkedHashSet keeps insertion order, which fixes the order of the joined string checked
        // below.
        Set<LibraryInfo> versions = new LinkedHashSet<>();
        versions.add(new LibraryVersion("fire-android", "35"));
        versions.add(new LibraryVersion("fire-core", "19.5.0"));
        // The dynamic proxy answers setOf(LibraryInfo.class) with the two versions and returns
        // null for every other call. The factory must therefore need nothing else from the
        // container.
        ComponentContainer container = (ComponentContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ComponentContainer.class},
                (proxy, method, args) -> method.getName().equals("setOf") && args[0] == LibraryInfo.class ? versions : null);
        // Each entry becomes name/version, and entries are joined with single spaces in set order.
        // For example, fire-android with 35 and fire-core with 19.5.0 give "fire-android/35
        // fire-core/19.5.0", and the registrar keeps the shared singleton registry.
        LibraryVersionRegistrar registrar = (LibraryVersionRegistrar) LibraryVersionComponent.INSTANCE.create(container);
        assertEquals("fire-android/35 fire-core/19.5.0", registrar.versionString);
        assertSame(registry, registrar.registry);
    }
}
