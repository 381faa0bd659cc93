/*
 * Provides a Cocos2d-x activity base with sign-in style hooks for subclasses: lifecycle callbacks
 * pass straight to the parent, the query methods return fixed answers (signed in, no sign-in
 * error, empty invitation id and scopes), and the action methods do nothing. The only state kept
 * is the debug flag and tag set by enableDebugLog and the extra scopes passed to
 * setRequestedClients.
 */
package com.obvilor.towerdwellersgold;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity {
    protected String mDebugTag = "BaseGameActivity";
    protected boolean mDebugLog = false;
    private String[] mAdditionalScopes;

    protected BaseGameActivity() {
    }

    /**
     * Calls the varargs setter with no extra scopes, so mAdditionalScopes becomes an empty array
     * rather than null.
     */
    protected BaseGameActivity(final int requestedClients) {
        setRequestedClients(requestedClients);
    }

    protected void setRequestedClients(int requestedClients, final String... additionalScopes) {
        mAdditionalScopes = additionalScopes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected boolean isSignedIn() {
        return true;
    }

    protected void beginUserInitiatedSignIn() {
    }

    protected void signOut() {
    }

    protected void showAlert(String title, String message) {
    }

    protected void showAlert(String message) {
    }

    protected void enableDebugLog(boolean enabled, String TAG) {
        mDebugLog = enabled;
        mDebugTag = TAG;
    }

    protected String getInvitationId() {
        return "";
    }

    protected void reconnectClients(int whichClients) {
    }

    protected String getScopes() {
        return "";
    }

    protected String[] getScopesArray() {
        // The array holds one empty string, so callers see length 1, not 0.
        String[] scopes = {""};
        return scopes;
    }

    protected boolean hasSignInError() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
    }
}
