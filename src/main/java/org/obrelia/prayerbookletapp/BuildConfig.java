package org.obrelia.prayerbookletapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
