/*
 * Builds its whole screen in code: one TextView with the privacy_policy string resource, inside a
 * ScrollView so that long text can scroll, set as the content view.
 */
package com.unity3d.player.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unity3d.player.R;

/**
 * Shows the game's privacy policy, opened by UnityPlayerActivity.YinSi(); Back closes it.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        // setPadding takes raw pixels, so this margin looks smaller on denser screens.
        text.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
