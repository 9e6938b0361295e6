/*
 * Reads the phone and writes the login flag in the "GPUBG" preferences, and builds the stored form
 * of a password. passwordMatches passes the salt part of a stored string back into hash, so the
 * same password gives an identical string only with that salt.
 */
package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The sign-up session over the "GPUBG" preferences.
 */
public class Session {
    public final SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
    }

    public String getPhone() {
        // Returns "" when no phone has been stored yet.
        return preferences.getString("phone", "");
    }

    public void setLogin(int login) {
        preferences.edit().putInt("login", login).commit();
    }

    /** What the preferences keep of a password, never the password: "salt:hash", PBKDF2 with a new salt. */
    public static String passwordHash(String password) {
        byte[] salt = new byte[16];
        // 16 random bytes encode to 24 Base64 characters, so each call gives a different string
        // for the same password.
        new SecureRandom().nextBytes(salt);
        return hash(password, Base64.encodeToString(salt, Base64.NO_WRAP));
    }

    public static boolean passwordMatches(String stored, String password) {
        // The salt is everything before the first ':', which Base64 never produces. A stored value
        // with no ':', such as an empty default, makes substring throw.
        return stored.equals(hash(password, stored.substring(0, stored.indexOf(':'))));
    }

    static String hash(String password, String salt) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                    password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256)).getEncoded();
            return salt + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // The exception is wrapped as unchecked so callers need no try block; it is thrown
            // only if the platform lacks the algorithm.
            throw new IllegalStateException(e);
        }
    }
}
