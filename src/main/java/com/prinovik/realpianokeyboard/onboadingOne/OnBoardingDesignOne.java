/*
 * Shows the onboarding layout and, when Start is tapped, opens the language screen.
 */
package com.prinovik.realpianokeyboard.onboadingOne;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinovik.realpianokeyboard.R;
import com.prinovik.realpianokeyboard.languages.Activity_Select_Language;

/** First-run introduction; Start leads on to the language choice, which ends the first run. */
public class OnBoardingDesignOne extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(this, Activity_Select_Language.class));
            // Finishing takes this screen off the back stack, so pressing back on the language
            // screen does not return here.
            finish();
        });
    }
}
