// Stand-in for StartApp's ad SDK, which no registry here serves: the splash settings, which no ad uses.
package com.startapp.sdk.ads.splash;

public class SplashConfig {

    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) { return this; }

    public SplashConfig setAppName(String appName) { return this; }

    public SplashConfig setLogo(int logo) { return this; }

    public SplashConfig setOrientation(Orientation orientation) { return this; }
}
