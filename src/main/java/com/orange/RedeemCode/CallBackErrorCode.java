/*
 * Codes passed to ReturnGoldCallback.goldFailed: RedeemCode sends NONETWORK when offline or when
 * the request fails, and maps server replies "-1" to "-6" onto the rest.
 */
package com.orange.RedeemCode;

public class CallBackErrorCode {
    public static final int CODEFAILURE = 1002;
    public static final int CODENOTEXITS = 1003;
    public static final int CODEONSUCESSD = 1004;
    public static final int CODEOTHERSSUCESSD = 1005;
    public static final int CODETERM = 1007;
    public static final int CODETYPESUCESSD = 1006;
    public static final int NONETWORK = 1001;
}
