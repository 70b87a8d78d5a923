package com.syrora.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.backend.Backend;
import com.syrora.customer.bean.Car;
import com.syrora.customer.bean.User;
import com.syrora.customer.models.CarModel;
import com.syrora.customer.utils.L;
import com.syrora.customer.utils.Prefs;
import com.syrora.customer.utils.Session;

import butterknife.internal.DebouncingOnClickListener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.syrora.customer.main.SplashActivity;
import com.syrora.customer.models.AppIdModel;
import com.syrora.customer.scheduledtrips.TripByHour;
import com.syrora.customer.socket.GeneralSocket;
import com.syrora.customer.utils.CustomerApp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the backend stand-in (one per test JVM, on the ports that
 * res/values/config.xml names). Plays the host's part: it builds each activity that the app starts,
 * and hands back activity results, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;
    private static final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (backend != null) { // a fresh backend for each test: nothing left from the one before
            backend.stop();
        }
        backend = new Backend().start(Uri.parse(app().getString(R.string.base_url_api)).getPort(),
                Uri.parse(app().getString(R.string.socket_url)).getPort()); // where the app's settings point
        // Statics outlast a test in this JVM: the booking in Session, and ButterKnife's click guard,
        // which the looper re-enables only after a click.
        Session.reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The host's side: a device's package is signed, and its media player plays the app's sounds.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.signatures = new Signature[]{new Signature("0a1b2c3d")};
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The device is in San Francisco, where the backend stand-in's service area is.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(37.7749);
            here.setLongitude(-122.4194);
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(here);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
    }

    @After
    public void resetStatics() throws Exception {
        long settle = System.currentTimeMillis() + 400; // replies still on their way land in this test
        while (System.currentTimeMillis() < settle) {
            idle();
            Thread.sleep(20);
        }
        for (int i = built.size() - 1; i >= 0; i--) { // the test's activities go, as at the process's end
            try {
                end(built.get(i).get());
            } catch (RuntimeException e) {
                // an activity that fails to end leaves nothing for the next test
            }
        }
        built.clear();
        if (AppIdModel.getApplicationId() != null) { // else GeneralSocket's static init would fail
            GeneralSocket.getStatus(false);
        }
        ShadowView.setUseRealViewAnimations(false);
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** POSTs a form to the backend stand-in, as the app's RestApi does, and returns the reply. */
    protected static JSONObject post(String method, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.httpPort() + "/api/" + method)
                .post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(method, e);
        }
    }

    /**
     * A verified account, signed in on this device the way LoginActivity leaves it: the user in
     * prefs, the car types in the car table and the app id for the socket. Past the walkthrough.
     */
    protected User signedIn(String email) {
        String password = "secret12";
        post("register", "fname", "Ada", "lname", "Rider", "email", email, "password", password, "phone", "+14155550123",
                "onlyphoneno", "4155550123", "countrycode", "US", "phonecode", "+1", "dob", "1990-01-01", "devicetype", "android");
        try { // a verified code signs the account in, as VerificationActivity takes it
            JSONObject login = post("verifyEmail", "email", email, "verifycode", backend.lastVerificationCode(email));
            assertTrue(login.toString(), login.getBoolean("status"));
            User user = LoganSquare.parse(login.getJSONObject("record").toString(), User.class);
            Prefs prefs = Prefs.with(app());
            prefs.save(app().getString(R.string.pref_user_data), user);
            prefs.save(app().getString(R.string.pref_username), email);
            prefs.save(app().getString(R.string.pref_password), password);
            prefs.save(app().getString(R.string.pref_first_time_login), true);
            JSONArray cars = post("getAllCarType", "pkappuid", String.valueOf(user.getPkappuid()), "secret", user.getSecret())
                    .getJSONArray("record");
            for (Car car : LoganSquare.parseList(cars.toString(), Car.class)) {
                CarModel m = new CarModel();
                m.pkctid = car.getPkctid();
                m.cartype = car.getCartype();
                m.pricepermile = car.getPricepermile();
                m.base_distance = car.getBase_distance();
                m.base_price = car.getBase_price();
                m.fare_estimate_extra_price = car.getFare_estimate_extra_price();
                m.minfare = car.getMinfare();
                m.maxpeople = car.getMaxpeople();
                m.priority = car.getPriority();
                m.save();
            }
            L.insertApplicationId(String.valueOf(user.getPkappuid()), user.getSecret());
            return user;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected CustomerApp app() {
        return (CustomerApp) RuntimeEnvironment.getApplication();
    }

    /** Android's connectivity broadcast, which the host sends when the network comes up. */
    protected void networkUp() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** The launcher, up to the end of its splash video: the version check then runs. */
    protected SplashActivity launch() {
        SplashActivity splash = start(SplashActivity.class);
        networkUp();
        VideoView video = splash.findViewById(R.id.videoLoader);
        waitUntil("the splash video", () -> shadowOf(video).getOnCompletionListener() != null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return splash;
    }

    /**
     * The app's start for a user past the walkthrough: the launcher, then the home screen. The finished
     * launcher then stops taking events, as Android pauses it; left unpaused it would answer the
     * socket's connect with a second TripByHour.
     */
    protected TripByHour home() {
        SplashActivity splash = launch();
        TripByHour home = next(splash, TripByHour.class);
        EventBus.getDefault().unregister(splash);
        while (shadowOf(home).getNextStartedActivity() != null) {
            idle();
        }
        return home;
    }

    /** A drawer row of the home screen; the host swaps its page in after navigation_duration. */
    protected static Fragment drawer(TripByHour home, int row) {
        home.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(home.getResources().getInteger(R.integer.navigation_duration)));
        return home.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        built.add(c);
        return c.setup().get();
    }

    /** Ends an activity as Android does: paused if it is in front, then stopped and destroyed. */
    protected static void end(Activity a) {
        for (ActivityController<?> c : built) {
            if (c.get() == a && !a.isDestroyed()) {
                Lifecycle.State state = ((LifecycleOwner) a).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    c.pause();
                }
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    c.stop();
                }
                c.destroy();
            }
        }
    }

    /** Takes a shown activity to the background and back, as when the user returns to it from another screen. */
    protected static void leaveAndReturn(Activity a) {
        for (ActivityController<?> c : built) {
            if (c.get() == a) {
                c.pause().stop().restart().start().resume();
            }
        }
    }

    /** Waits until the activity starts another one, then builds that one as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + started[0].getComponent().getClassName() + " started");
        }
        if (from.isFinishing()) { // a finished activity goes away once the next one is up
            T to = start(expected, started[0]);
            end(from);
            return to;
        }
        return start(expected, started[0]);
    }

    /** Hands an activity's result back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        Intent request = shadowOf(to).peekNextStartedActivityForResult() == null ? null
                : shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request != null ? request : new Intent(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
        idle();
    }

    /** The host brings an activity back to the front after the one above it closes: pause, then resume. */
    protected static void backTo(Activity a) {
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static String textOf(Dialog d) {
        return String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
