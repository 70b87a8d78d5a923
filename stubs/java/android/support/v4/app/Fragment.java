// Stand-in for the support library's Fragment: only the type that Glide 3.7.0 refers to (the app uses androidx).
package android.support.v4.app;

public class Fragment {
}
