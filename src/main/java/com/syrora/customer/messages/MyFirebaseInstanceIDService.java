/*
 * Reacts to a registration-token refresh by reading the current token from the instance-id
 * singleton and passing it to a helper, so the new token is written to the app log twice and goes
 * nowhere else.
 */
package com.syrora.customer.messages;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syrora.customer.utils.L;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        //Log the token
        L.print("REFRESH PUSH NOTIFICATION TOKEN :~>1 "+refreshToken);
        sendRegistrationToServer(refreshToken);

    }
    private void sendRegistrationToServer(String refreshToken){
        //Only logs the token
        L.print("REFRESH PUSH NOTIFICATION TOKEN :~>2 "+refreshToken);
    }
}
