/*
 * Wraps one private SharedPreferences file, named by a string resource, that stores the logged-in
 * user's fields, a saved URL and a tracking flag under fixed keys. Every method opens the file
 * again, so an instance holds only its Context and several instances see the same data.
 * LoginActivity writes the user data and SplachActivity reads isLogin to choose the first screen.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.caltelix.beschoolw;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Settings {
    /**
     * Preference keys; renaming one makes values already saved under the old key unreadable.
     */
    private static final String USER_ID = "userid";
    private static final String CLIENT_ID = "clientid";
    private static final String DEP_ID = "depid";
    private static final String USER_NAME = "username";
    private static final String USER_MAIL = "usermail";
    private static final String NAME = "name";
    private static final String TARGET = "target";
    private static final String USER_IMAGE = "image";
    private static final String USER_GENDER = "gender";
    private static final String USER_TYPE = "type";
    private static final String URL = "url";
    private static final String TRACKING = "tracking";
    private Context context;

    /**
     * Both constructors just keep the Context; an Activity is itself a Context.
     */
    public Settings(Context context) {
        this.context = context;

    }

    public Settings(Activity context) {
        this.context = context;

    }

    public void saveUrl(String url) {
        SharedPreferences settings = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(URL, url);
        editor.apply();
    }

    /**
     * Returns "" when no URL has been saved yet.
     */
    public String getUrl() {
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        return preferences.getString(URL, "");
    }


    /**
     * Stores ten of the model's fields; a null getter result removes that key instead of storing a
     * value.
     */
    public void saveUserData(UserModel userModel) {
        SharedPreferences settings = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USER_ID, userModel.getUSER_ID());
        editor.putString(CLIENT_ID, userModel.getCLIENT_ID());
        editor.putString(DEP_ID, userModel.getDEP_ID());
        editor.putString(USER_NAME, userModel.getUSER_NAME());
        editor.putString(USER_MAIL, userModel.getUSER_MAIL());
        editor.putString(NAME, userModel.getNAME());
        editor.putString(USER_IMAGE, userModel.getUSER_IMAGE());
        editor.putString(USER_GENDER, userModel.getUSER_GENDER());
        editor.putString(USER_TYPE, userModel.getUSER_TYPE());
        editor.putString(TARGET, userModel.getTARGET());
        editor.apply();
    }

    /**
     * Only USER_ID, NAME and USER_TYPE are read back, each defaulting to "" when absent; the other
     * fields of the returned model stay null even though saveUserData writes them.
     */
    public UserModel getUserData() {
        UserModel userModel = new UserModel();
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);

        userModel.setUSER_ID(preferences.getString(USER_ID, ""));
        userModel.setNAME(preferences.getString(NAME, ""));
        userModel.setUSER_TYPE(preferences.getString(USER_TYPE, ""));
        return userModel;
    }

    /**
     * Logged in means any non-empty stored USER_ID; LoginActivity stores "1".
     */
    public boolean isLogin() {
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        return !preferences.getString(USER_ID, "").equals("");
    }
    /**
     * Example: on a fresh install nothing is stored, so getBoolean returns false and this returns
     * true until setTRACKING(true) is saved.
     */
    public boolean isWakeUp() {
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        return !preferences.getBoolean(TRACKING,false);
    }
    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public void setTRACKING(Boolean tracking ){
        SharedPreferences settings = context.getSharedPreferences(context.getResources().getString(R.string.sharedpreferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(TRACKING, tracking);
        editor.apply();

    }


    /**
     * Shows a long toast with red text; the Context must be able to show toasts.
     */
    public void ViewToast(String s) {

        Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
        TextView v = toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.RED);
        toast.show();

    }

}
