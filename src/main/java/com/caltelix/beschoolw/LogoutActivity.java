package com.caltelix.beschoolw;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LogoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty user has no id, so isLogin() turns false
        new Settings(this).saveUserData(new UserModel());
        startActivity(new Intent(LogoutActivity.this, LoginActivity.class));
        finish();
    }
}
