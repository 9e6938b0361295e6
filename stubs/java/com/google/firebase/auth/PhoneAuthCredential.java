// Stand-in for Firebase Auth's PhoneAuthCredential (not served here): a verification id and code.
package com.google.firebase.auth;

/**
 * Unlike Firebase's class, this one does not extend AuthCredential.
 */
public class PhoneAuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
