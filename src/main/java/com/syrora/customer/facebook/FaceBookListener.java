/*
 * Callbacks that FacebookHandler invokes after asynchronous SDK work finishes: sharing, app
 * invites, friend fetches and the current-user fetch.
 */
package com.syrora.customer.facebook;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.share.Sharer;
import com.facebook.share.widget.AppInviteDialog;

public interface FaceBookListener {

//    ------------fb success fail action attach-----------

    public void onFbPostSuccess(Sharer.Result result);

    /**
     * Also receives the errors from login and from app invites, not only those from posting.
     */
    public void onFbPostEroor(FacebookException e);

    public void onFbInviteSuccessApp(AppInviteDialog.Result result);

    public void onFbFetchFriendSuccessApp(GraphResponse friendList);

    public void onFbMeFetchSuccess(String user_id);
}
