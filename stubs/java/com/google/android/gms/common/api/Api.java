// Plain stand-in for Google Play services API handles (the services are not on this host).
package com.google.android.gms.common.api;

public final class Api {
}
