package com.syrora.customer.drawer;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrora.customer.AppTestBase;
import com.syrora.customer.R;
import com.syrora.customer.bean.User;
import com.syrora.customer.scheduledtrips.TripByHour;

import com.bluelinelabs.logansquare.LoganSquare;
import com.syrora.backend.Driver;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;

import java.lang.reflect.Field;

/** The drawer jobs' start: a signed-in user on the home screen, who opens one drawer row. */
abstract class DrawerJobBase extends AppTestBase {
    User user;
    TripByHour home;

    /** Signs the user in and starts the app up to TripByHour. */
    TripByHour homeAs(String email) {
        user = signedIn(email);
        return home = home();
    }

    String[] auth(String... more) {
        String[] a = new String[more.length + 4];
        a[0] = "pkappuid";
        a[1] = String.valueOf(user.getPkappuid());
        a[2] = "secret";
        a[3] = user.getSecret();
        System.arraycopy(more, 0, a, 4, more.length);
        return a;
    }

    /** Taps a drawer row and waits for the fragment it swaps in after navigation_duration. */
    <F extends Fragment> F open(int row, Class<F> cls) {
        drawer(home, row);
        waitUntil(cls.getSimpleName(), () -> cls.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.navigation_content)));
        return cls.cast(home.getSupportFragmentManager().findFragmentById(R.id.navigation_content));
    }

    /**
     * A finished, paid and rated Economy trip of the user (call before home()): the request goes over
     * the socket as the app sends it, a driver runs it through the backend's driver API to the drop.
     */
    int pastTrip(String from, String to, double toLat, double toLng) throws Exception {
        return pastTrip(from, to, toLat, toLng, true);
    }

    /** As above; unless completed, the driver cancels the trip after accepting it. */
    int pastTrip(String from, String to, double toLat, double toLng, boolean completed) throws Exception {
        post("addPayment", auth("cardstripetoken", "tok_visa_4242_12_30", "paytype", "card", "paydefault", "1", "cardicon", "visa"));
        IO.Options o = new IO.Options();
        o.forceNew = true;
        o.query = "pkappuid=" + user.getPkappuid() + "&secret=" + user.getSecret();
        Socket s = IO.socket(app().getString(R.string.socket_url), o).connect();
        s.emit("sendRequestFromAppUser", new JSONObject().put("pkappuid", user.getPkappuid()).put("secret", user.getSecret())
                .put("pkCtId", "1").put("fromlatitude", 37.7880).put("fromlongitude", -122.4075).put("fromaddress", from)
                .put("tolatitude", toLat).put("tolongitude", toLng).put("toaddress", to).put("type", "current"));
        waitUntil("the request to reach a driver", () -> backend.fleet().forUser(user.getPkappuid()) != null);
        s.close();
        Driver d = backend.fleet().forUser(user.getPkappuid());
        d.driverAccept();
        int id = d.currentTripId();
        if (!completed) {
            d.cancelTrip();
            return id;
        }
        d.driverArrive();
        d.startTrip();
        d.moveDriver(toLat, toLng);
        backend.billing().setPaid(true);
        try {
            d.stopTrip();
        } finally {
            backend.billing().setPaid(false);
        }
        d.moveDriver(37.7880, -122.4075); // back to the pickup area for the next request
        post("tipPayment", auth("pktripid", String.valueOf(id), "rate", "like", "tippersent", "0", "paybycash", "0"));
        return id;
    }

    /** The user's pull-to-refresh gesture: SwipeRefreshLayout tells its listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A friend who signed up with the user's referral code and rode once (a paid trip): the user earns. */
    void friendRides(String email, String fname) throws Exception {
        User me = user;
        post("register", "fname", fname, "lname", "Friend", "email", email, "password", "secret12", "phone", "+14155550199",
                "onlyphoneno", "4155550199", "countrycode", "US", "phonecode", "+1", "dob", "1991-02-02", "devicetype", "android",
                "referalcode", me.getReferalcode());
        JSONObject login = post("verifyEmail", "email", email, "verifycode", backend.lastVerificationCode(email));
        user = LoganSquare.parse(login.getJSONObject("record").toString(), User.class);
        try {
            pastTrip("333 Post St", "501 Stanyan St", 37.7694, -122.4862);
        } finally {
            user = me;
        }
    }
}
