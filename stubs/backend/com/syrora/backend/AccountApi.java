// Part of the backend stand-in (test scope): rider accounts over REST. Registration with an emailed
// verification code, verification, resending the code and changing the phone, password login with
// a fresh secret per login and the single-device rule (isLogedInOtherDevice / logoutOtherDevice),
// forgot and change password, logout, Facebook-id login and profile completion, profile edits,
// the profile picture, the device token and the forced-update check.
package com.syrora.backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private final Backend b;
    private final Store st;

    AccountApi(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    void register(Map<String, HttpFront.Handler> r) {
        r.put("register", this::registerUser);
        r.put("verifyEmail", this::verifyEmail);
        r.put("resendVerifyCode", this::resendVerifyCode);
        r.put("changePhoneNumber", this::changePhoneNumber);
        r.put("userLogin", this::userLogin);
        r.put("logoutOtherDevice", this::logoutOtherDevice);
        r.put("forgotPassword", this::forgotPassword);
        r.put("changePassword", this::changePassword);
        r.put("logout", this::logout);
        r.put("loginWithFB", this::loginWithFB);
        r.put("updateFBAccount", this::updateFBAccount);
        r.put("updateProfile", this::updateProfile);
        r.put("uploadProfileImage", this::uploadProfileImage);
        r.put("changeDeviceTokenAndType", this::changeDeviceTokenAndType);
        r.put("isVersionForceUpdateAvailable", this::versionCheck);
    }

    private String email(Req q) throws Req.Fail {
        String e = q.need("email").toLowerCase();
        if (!EMAIL.matcher(e).matches()) throw Req.error("Please enter a valid email address");
        return e;
    }

    private Model.User byEmail(Req q) throws Req.Fail {
        Model.User u = st.byEmail(q.need("email"));
        if (u == null) throw Req.error("No account is registered with this email");
        return u;
    }

    private void sendCode(Model.User u) {
        u.verifyCode = Store.newCode();
        st.mail(u.email, "Your verification code", "Your verification code is " + u.verifyCode + " (for " + u.phone + ")");
    }

    private void setPhone(Model.User u, Req q) {
        u.phone = q.s("phone");
        u.onlyphoneno = q.has("onlyphoneno") ? q.s("onlyphoneno") : u.phone;
        u.countrycode = q.s("countrycode");
        u.phonecode = q.s("phonecode");
    }

    private Model.User newUser(String regtype) {
        Model.User u = new Model.User();
        u.pkappuid = st.nextId();
        u.regtype = regtype;
        u.joindt = u.createdt = u.updatedt = J.now();
        st.users.put(u.pkappuid, u);
        return u;
    }

    private JsonObject registerUser(Req q) throws Req.Fail {
        String email = email(q);
        String password = q.need("password");
        q.need("fname");
        q.need("phone");
        q.need("dob");
        Model.User old = st.byEmail(email);
        if (old != null) {
            if (old.verified == 0) sendCode(old);
            JsonObject f = Req.fail(old.verified == 1 ? "This email is already registered. Please log in."
                    : "This email is already registered but not verified. A new code has been sent.");
            f.addProperty("alreadyregister", 1);
            f.addProperty("varifystatus", old.verified);
            return f;
        }
        Model.User referrer = null;
        if (q.has("referalcode")) {
            referrer = st.byReferralCode(q.s("referalcode"));
            if (referrer == null) {
                return Req.fail("The referral code is not valid", "referalstatus", false);
            }
        }
        Model.User u = newUser("app");
        u.email = email;
        u.password = password;
        u.fname = q.s("fname");
        u.lname = q.s("lname");
        u.dob = q.s("dob");
        u.devicetype = q.s("devicetype");
        setPhone(u, q);
        u.referalcode = Store.newReferralCode(u);
        if (referrer != null) {
            u.referredBy = referrer.pkappuid;
            referrer.timesofreferalcodeused++;
        }
        sendCode(u);
        return Req.ok("Registered. Enter the verification code sent to " + u.phone);
    }

    private JsonObject verifyEmail(Req q) throws Req.Fail {
        Model.User u = byEmail(q);
        if (u.verifyCode == null) throw Req.error("This account is already verified");
        if (!u.verifyCode.equals(q.need("verifycode"))) throw Req.error("The verification code is not valid");
        u.verified = 1;
        u.verifyCode = null;
        st.login(u);
        return Req.ok("Your account is verified", "record", J.GSON.toJsonTree(u));
    }

    private JsonObject resendVerifyCode(Req q) throws Req.Fail {
        Model.User u = byEmail(q);
        if (u.verified == 1 && u.verifyCode == null) throw Req.error("This account is already verified");
        sendCode(u);
        return Req.ok("A new verification code has been sent to " + u.phone);
    }

    private JsonObject changePhoneNumber(Req q) throws Req.Fail {
        Model.User u = byEmail(q);
        q.need("phone");
        for (Model.User x : st.users.values()) {
            if (x != u && x.verified == 1 && x.phone.equals(q.s("phone"))) throw Req.error("This phone number is already in use");
        }
        setPhone(u, q);
        u.verified = 0;
        sendCode(u);
        return Req.ok("Phone number changed. A new verification code has been sent to " + u.phone);
    }

    private JsonObject userLogin(Req q) throws Req.Fail {
        Model.User u = st.byEmail(q.need("email"));
        if (u == null || u.password.isEmpty() || !u.password.equals(q.need("password"))) throw Req.error("Invalid email or password");
        if (u.verified == 0) {
            sendCode(u);
            return Req.ok("Please verify your account", "verified", false, "phone", u.phone);
        }
        if (u.loggedIn()) return Req.fail("You are logged in on another device", "isLogedInOtherDevice", true);
        st.login(u);
        return Req.ok("Login successful", "verified", true, "record", J.GSON.toJsonTree(u));
    }

    private JsonObject logoutOtherDevice(Req q) throws Req.Fail {
        Model.User u;
        if (q.has("fbid")) {
            u = st.byFbid(q.s("fbid"));
        } else {
            u = st.byEmail(q.need("email"));
            if (u != null && (u.password.isEmpty() || !u.password.equals(q.need("password")))) u = null;
        }
        if (u == null) throw Req.error("Invalid login details");
        st.logout(u);
        b.dropSocket(u);
        return Req.ok("You have been logged out from the other device");
    }

    private JsonObject forgotPassword(Req q) throws Req.Fail {
        Model.User u = byEmail(q);
        if (u.password.isEmpty()) throw Req.error("This account signs in with Facebook");
        u.password = Store.newSecret().substring(0, 10);
        st.mail(u.email, "Your new password", "Your new password is " + u.password);
        return Req.ok("A new password has been sent to " + u.email);
    }

    private JsonObject changePassword(Req q) throws Req.Fail {
        Model.User u = q.user();
        if (!u.password.equals(q.need("currentpassword"))) throw Req.error("The current password is not correct");
        u.password = q.need("newpassword");
        u.updatedt = J.now();
        return Req.ok("Your password has been changed");
    }

    private JsonObject logout(Req q) throws Req.Fail {
        Model.User u = q.user();
        st.logout(u);
        b.fleet.cancelRequest(u);
        return Req.ok("Logged out");
    }

    private JsonObject loginWithFB(Req q) throws Req.Fail {
        String fbid = q.need("fbid");
        Model.User u = st.byFbid(fbid);
        if (u == null && q.has("email")) {
            u = st.byEmail(q.s("email"));
            if (u != null) u.fbid = fbid; // links the Facebook id to the account with that email
        }
        if (u == null) {
            u = newUser("fb");
            u.fbid = fbid;
            u.email = q.s("email").toLowerCase();
            u.fname = q.s("fname");
            u.lname = q.s("lname");
            u.devicetype = q.s("devicetype");
            u.referalcode = Store.newReferralCode(u);
        }
        if (u.dob.isEmpty()) u.dob = q.s("dob");
        if (u.loggedIn()) return Req.fail("You are logged in on another device", "isLogedInOtherDevice", true);
        boolean complete = !u.email.isEmpty() && !u.phone.isEmpty() && !u.dob.isEmpty();
        if (complete && u.verified == 1) st.login(u);
        else if (complete) sendCode(u);
        return Req.ok(u.verified == 1 ? "Login successful" : "Please complete your account", "varifystatus", u.verified,
                "userRecord", J.GSON.toJsonTree(u));
    }

    private JsonObject updateFBAccount(Req q) throws Req.Fail {
        Model.User u;
        try {
            u = st.users.get(Integer.parseInt(q.s("pkappuid")));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null || u.fbid.isEmpty()) throw new Req.Fail(Req.invalidSecret());
        String email = email(q);
        Model.User other = st.byEmail(email);
        if (other != null && other != u) throw Req.error("This email is already registered");
        q.need("phone");
        q.need("dob");
        u.email = email;
        u.dob = q.s("dob");
        setPhone(u, q);
        u.updatedt = J.now();
        sendCode(u);
        return Req.ok("Enter the verification code sent to " + u.phone, "userRecord", J.GSON.toJsonTree(u));
    }

    private JsonObject updateProfile(Req q) throws Req.Fail {
        Model.User u = q.user();
        if (q.has("email")) {
            String email = email(q);
            Model.User other = st.byEmail(email);
            if (other != null && other != u) throw Req.error("This email is already registered");
            u.email = email;
        }
        if (q.has("fname")) u.fname = q.s("fname");
        if (q.has("lname")) u.lname = q.s("lname");
        if (q.has("dob")) u.dob = q.s("dob");
        if (q.has("address")) u.address = q.s("address");
        if (q.has("phone")) setPhone(u, q);
        u.updatedt = J.now();
        return Req.ok("Your profile has been updated", "record", J.GSON.toJsonTree(u));
    }

    private JsonObject uploadProfileImage(Req q) throws Req.Fail {
        Model.User u = q.user();
        try {
            u.image = Base64.getMimeDecoder().decode(q.need("image"));
        } catch (IllegalArgumentException e) {
            throw Req.error("The picture could not be read");
        }
        if (u.image.length == 0) throw Req.error("The picture is empty");
        String url = "http://127.0.0.1:" + b.httpPort() + "/images/" + u.pkappuid + ".jpg";
        u.imgname = u.pkappuid + ".jpg";
        u.smallimg = u.mediumimg = u.largeimg = u.originalimg = url;
        u.appusmallimg = u.appumediumimg = u.appulargeimg = u.appuoriginalimg = url;
        u.updatedt = J.now();
        return Req.ok("Your picture has been updated", "record", J.GSON.toJsonTree(u));
    }

    private JsonObject changeDeviceTokenAndType(Req q) throws Req.Fail {
        Model.User u = q.user();
        u.devicetoken = q.need("devicetoken");
        if (q.has("devicetype")) u.devicetype = q.s("devicetype");
        return Req.ok("Device token saved");
    }

    private JsonObject versionCheck(Req q) throws Req.Fail {
        boolean required = compareVersions(q.need("versionno"), b.minimumVersion()) < 0;
        return Req.ok(required ? "A new version is available. Please update the app." : "The app is up to date", "isVersionUpdateRequired", required);
    }

    /** Compares dotted version strings part by part, numerically where possible. */
    static int compareVersions(String a, String c) {
        String[] x = a.split("[.]"), y = c.split("[.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", s = i < y.length ? y[i] : "0";
            int d = p.matches("\\d+") && s.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(s)) : p.compareTo(s);
            if (d != 0) return d;
        }
        return 0;
    }
}
