/*
 * Collects an email and password, checks their format loosely, and posts them to the portal's
 * login endpoint through the shared Volley queue held by MyApplication. If the reply holds a
 * "data" object, the name and role are stored through Settings, and then MainActivity opens and
 * this screen closes. The sign-up button skips the network entirely: it hands MainActivity a "key"
 * extra holding the register page, which that screen loads in its web view instead of its default
 * page. The loading overlay appears when a request starts and is hidden again in the success,
 * parse-failure and network-error paths.
 */
package com.caltelix.beschoolw;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * Full-screen loading overlay shown by Login; each response path hides it again so the form is
     * usable after a failure.
     */
    RelativeLayout relativeLayout_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        final Button btn_login = findViewById(R.id.btn_login);
        relativeLayout_loading=findViewById(R.id.re_loading);
        Button btn_signup = findViewById(R.id.btn_signup);
        final EditText emailField = findViewById(R.id.et_emaill);
        final EditText passwordField = findViewById(R.id.et_passwordd);
        // Clearing the translucent flag and enabling system bar background drawing is what lets
        // setStatusBarColor take effect; MainActivity and SplachActivity repeat the same three
        // steps.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity treats the "key" extra as the first URL to load, so registration
                // happens inside its web view rather than in a native form.
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                i.putExtra("key", "https://portal.example/register");
                startActivity(i);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                if (email.length() > 2 && email.contains("@") && email.contains(".")) {
                    // One-character passwords get the inline error; two or more characters go to
                    // the server.
                    if (password.length() > 1) {

                        Login(email, password);
                    } else {
                        passwordField.setError(getResources().getString(R.string.error_invalid_password));
                    }
                } else {
                    emailField.setError(getResources().getString(R.string.error_invalid_email));
                }


            }
        });


    }



    /**
     * Sends the credentials URL-encoded in the query string and the push token as a form field,
     * then hands the request to the app-wide queue; the result arrives later in one of the two
     * listeners below.
     */
    private void Login(final String email, final String password) {
        relativeLayout_loading.setVisibility(View.VISIBLE);
        String url;
        MyApplication.getInstance().getRequestQueue().getCache().clear();
        url = "https://portal.example/login?api=1&email="+Uri.encode(email)+"&password="+Uri.encode(password);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("RRRRRRRRRRRR", response);


                        try {
                            // The reply must be a JSON object whose "data" object has "fullName"
                            // and "role"; if any of these is missing, a JSONException skips the
                            // save and navigation and shows the failure toast.
                            JSONObject jsonObject = new JSONObject(response)
                                    .getJSONObject("data");
                            relativeLayout_loading.setVisibility(View.GONE);


                            UserModel userModel= new UserModel();
// Settings.isLogin treats any non-empty stored USER_ID as logged in, so this constant is what
// makes SplachActivity open MainActivity on the next launch.
userModel.setUSER_ID("1");
userModel.setNAME(jsonObject.getString("fullName"));
userModel.setUSER_TYPE(jsonObject.getString("role"));


                            // saveUserData writes every persisted field; the ones left unset here
                            // are null, and SharedPreferences removes a key when it is given a
                            // null string.
                            Settings   settings = new Settings(LoginActivity.this);
                            settings.saveUserData(userModel);
                            // No extras are passed, so MainActivity loads its default login page;
                            // finish() takes this screen off the back stack so Back does not
                            // return to the form.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();



                        } catch (JSONException e) {
                            e.printStackTrace();
                            relativeLayout_loading.setVisibility(View.GONE);
                            Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.send_feil), Toast.LENGTH_LONG);
                            // The toast text is turned red by reaching into the toast's default
                            // message view, the same way Settings.ViewToast does it.
                            TextView v = toast.getView().findViewById(android.R.id.message);
                            v.setTextColor(Color.RED);
                            toast.show();

                        }
                        Log.e("JJJJJJJJJJJJJJ", response + " ");

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and HTTP error statuses land here instead of in
                        // onResponse; the overlay is hidden so the user can retry.
                        Log.e("EROOOOOR2", error.toString());
                        relativeLayout_loading.setVisibility(View.GONE);
                        new Settings(LoginActivity.this).ViewToast(getResources().getString(R.string.send_feil));


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                map.put("firebase_token", refreshedToken == null ? "" : refreshedToken);
                Log.e("EROOOOOR2", map.keySet().toString());
                return map;
            }
        };
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


}
