// Stand-in for FormError of the User Messaging Platform (user-messaging-platform, not served by
// any registry here). A consent error; the project's code never reads it.
package com.google.android.ump;

public class FormError {
}
