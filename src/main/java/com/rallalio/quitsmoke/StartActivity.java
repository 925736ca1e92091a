package com.rallalio.quitsmoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yc.basis.utils.SPUtils;
import com.rallalio.quitsmoke.ui.HealthQuestionnaireActivity;
import com.rallalio.quitsmoke.ui.MainActivity;

/**
 * Launcher: the questionnaire until it has been saved once, the main screen after that.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SPUtils.isFirst() ? HealthQuestionnaireActivity.class : MainActivity.class));
        finish();
    }
}
