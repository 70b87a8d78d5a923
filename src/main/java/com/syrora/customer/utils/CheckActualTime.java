package com.syrora.customer.utils;

import com.syrora.customer.event.ActualDateTimeEvent;
import com.syrora.customer.network.NetworkRequest;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Checks the device clock against the server clock (the HTTP Date header of getServerTimeStamp)
 * and posts ActualDateTimeEvent when they differ by more than MAX_DIFFERENCE_SECONDS. The
 * screens answer the event with the "set date and time" dialog (L.setActualDatetimeDevice). A
 * failed request or a missing header posts nothing.
 */
public class CheckActualTime {

    /** Same tolerance as the reservation clock check in KeyRequestActivity: two hours. */
    static final long MAX_DIFFERENCE_SECONDS = 2 * 60 * 60;

    public void processGetCurrentTime() {
        NetworkRequest.getInstanceGeocode()
                .getServerTimeStamp()
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        String timeServer = response.headers().get("Date");
                        L.print("RESPONSE : ~> GET ACTUAL TIME RESPONSE ::-> " + timeServer);
                        if (timeServer != null && isDeviceTimeOff(timeServer, System.currentTimeMillis())) {
                            EventBus.getDefault().post(new ActualDateTimeEvent());
                        }
                    }
                });
    }

    /**
     * True when the HTTP date text and deviceMillis are more than MAX_DIFFERENCE_SECONDS apart,
     * either way. An unreadable date counts as not off.
     */
    static boolean isDeviceTimeOff(String httpDate, long deviceMillis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        try {
            Date serverDate = format.parse(httpDate);
            long difference = Math.abs(serverDate.getTime() - deviceMillis) / 1000;
            return difference > MAX_DIFFERENCE_SECONDS;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
