/*
 * Shows a progress layout while the ads configuration loads, then chooses how to move on to
 * MainActivity. onCreate starts the request through AdsAssistants, and the onConfigLoaded callback
 * reveals the root layout and calls runActionAfterLoadAds. With merged ads or StartApp active, a
 * StartApp splash appears and a start button leads on. Otherwise a background timer opens
 * MainActivity after about two seconds. Both paths call finish so this activity does not stay on
 * the back stack.
 */
package com.evletec.renunganhariankristen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evletec.renunganhariankristen.ads.AdsAssistants;
import com.evletec.renunganhariankristen.ads.AdsLoadListener;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;

public class SplashActivity extends AppCompatActivity implements AdsLoadListener {

    private LinearLayout linearProgress;
    private LinearLayout linearRoot;
    private Button btStart;

    private AdsAssistants adsAssistants;
    /**
     * Kept from onCreate because the StartApp splash is shown later, from the config callback, and
     * needs the saved state bundle.
     */
    private Bundle savedInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstance = savedInstanceState;

        setContentView(R.layout.splash);
        linearProgress = findViewById(R.id.linearProgress);
        linearRoot = findViewById(R.id.linearRoot);
        btStart = findViewById(R.id.btStart);

        linearProgress.setVisibility(View.VISIBLE);
        linearRoot.setVisibility(View.GONE);

        adsAssistants = new AdsAssistants(this);
        // The listener is registered before the config request starts so the callback has this
        // activity to reach.
        adsAssistants.setAdsLoadListener(this);
        adsAssistants.resetSession();
        adsAssistants.prepareAdsConfig();

    }

    @Override
    public void onConfigLoaded() {
        linearProgress.setVisibility(View.GONE);
        linearRoot.setVisibility(View.VISIBLE);
        runActionAfterLoadAds();
    }

    private void showSplashAndButtonStart() {
        adsAssistants.runStartApp(false);

        StartAppAd.showSplash(this, savedInstance,
                new SplashConfig()
                       .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getString(R.string.app_name))
                        .setLogo(R.drawable.ic_launcher) //Drawable
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        btStart.setVisibility(View.VISIBLE);
        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(t);
                finish();
            }
        });
    }

    private void showSplashWithThread() {
        btStart.setVisibility(View.GONE);
        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    int takes = 0;
                    // Twenty sleeps of 100 ms each, about 2000 ms in all, pass before the next
                    // screen opens.
                    while (takes < 2000) {
                        sleep(100);
                        takes = takes + 100;
                    }
                } catch (InterruptedException e) {
                } finally {
                    // An interrupted sleep still falls through to finally, so MainActivity opens
                    // early rather than never.
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        timerThread.start();
    }

    private void runActionAfterLoadAds() {
        // A merge value of 1 or an activated network of "STARTAPP" takes the splash-and-button
        // path; any other combination uses the timed path.
        if (adsAssistants.getAdsMerge() == 1 || adsAssistants.getActivatedAds().equals("STARTAPP")) {
            showSplashAndButtonStart();
        } else {
            showSplashWithThread();
        }
    }
}
