// Stand-in for Google Play services (play-services-basement): the exception that
// ProviderInstaller.installIfNeeded declares. The stand-in never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
