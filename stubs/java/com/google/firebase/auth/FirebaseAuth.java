// Stand-in for Firebase Auth's FirebaseAuth (not served here): signs in with a phone credential
// only when its code is the one PhoneAuthProvider's stand-in sent for that verification.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Unlike Firebase, which checks with its server, this compares the code with sentCodes locally
     * and removes it after one successful sign-in.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String sent = credential.verificationId == null ? null : PhoneAuthProvider.sentCodes.get(credential.verificationId);
        if (sent == null || !sent.equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        PhoneAuthProvider.sentCodes.remove(credential.verificationId);
        return Tasks.forResult(new AuthResult() { });
    }
}
