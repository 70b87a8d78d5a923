// Stand-in for the support library's FragmentActivity: only the type that Glide 3.7.0 refers to (the app uses androidx).
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
