package com.brisatix.rennevel.core.debug;

import android.app.Activity;
import android.os.Bundle;

import com.brisatix.rennevel.databinding.ActivityDebugTestBinding;

/** The debug page's test screen (its "test" button): the activity_debug_test layout. */
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityDebugTestBinding.inflate(getLayoutInflater()).getRoot());
    }
}
