/*
 * Declares an empty class with no fields, methods or base class.
 */
package com.orange.orangelazilord.event.login;

public class LoginSuccessReceiver {

}
