package ph.norravia.dependency.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ph.com.ralbevo.app.R;

import olx.presentation.BaseActivity;

/**
 * Hosts the debug screen. DebugFragment injects itself, so this activity builds no injector.
 */
public class DebugActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
    }

    @Override
    protected void initializeInjector() {

    }

    @Override
    protected Fragment setFragment() {
        return new DebugFragment();
    }
}
