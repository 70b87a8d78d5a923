// Stand-in for the Facebook SDK's ShareButton: a Button whose click shows its content in a stand-in ShareDialog.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareButton extends Button {
    private ShareContent shareContent;
    private CallbackManager callbackManager;

    public ShareButton(Context context) {
        super(context);
        setText("Share");
        setOnClickListener(v -> share());
    }

    public void setShareContent(ShareContent content) {
        shareContent = content;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).register(CallbackManager.Impl.SHARE, callback);
        this.callbackManager = callbackManager;
    }

    private void share() {
        if (shareContent == null) {
            return;
        }
        // The SDK button opens a share dialog for its activity, but this one gets no activity and
        // only records the content.
        ShareDialog dialog = new ShareDialog(null);
        if (callbackManager != null) {
            dialog.callback = ((CallbackManager.Impl) callbackManager).get(CallbackManager.Impl.SHARE);
        }
        dialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
    }
}
