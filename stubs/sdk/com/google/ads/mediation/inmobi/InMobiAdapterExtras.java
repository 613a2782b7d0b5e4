package com.google.ads.mediation.inmobi;

/**
 * Stand-in for the InMobi mediation extras; it carries no settings.
 */
public class InMobiAdapterExtras {
}
