// Stand-in for the Twitter SDK's tweet composer screen (the SDK is not served); the app only hands it to callbacks.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;

public class ComposerActivity extends Activity {
}
